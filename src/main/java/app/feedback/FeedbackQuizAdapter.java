/*
 * RecyclerView adapter that shows a list of string resource ids as radio-button rows with a single
 * selection. The adapter keeps selectedPosition, where -1 means none. On a tap, a row's holder
 * re-renders the previously and newly selected rows and passes the chosen id to the click
 * listener. Each holder reaches its views through a binding delegate built by QuizBindingFactory.
 */
package app.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.R;
import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import delegates.DelegatesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class FeedbackQuizAdapter extends RecyclerView.Adapter<FeedbackQuizAdapter.QuizViewHolder> {
    private final List<Integer> items;
    private final Function1<Integer, Unit> itemClickListener;
    /**
     * Shared between the adapter and every holder; changed only by handleClick.
     */
    private int selectedPosition = -1;

    public FeedbackQuizAdapter(List<Integer> items, Function1<? super Integer, Unit> itemClickListener) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.items = items;
        this.itemClickListener = (Function1<Integer, Unit>) itemClickListener;
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int stringResId = items.get(position).intValue();
        // Set on every bind so a recycled row never keeps another row's checked state.
        holder.getBinding().radioButton.setChecked(selectedPosition == position);
        holder.bind(stringResId);
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        int layoutId = R.layout.item_feedback_quiz;
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater, "from(this)");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View view = inflater.inflate(layoutId, parent, false);
        if (view == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return new QuizViewHolder(view, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class QuizViewHolder extends RecyclerView.ViewHolder {
        /**
         * Property metadata handed to the binding delegate's getValue; index 0 is the binding
         * property.
         */
        static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(QuizViewHolder.class, "binding",
                "getBinding()Lcom/zenrolio/foundation/android/userinteraction/databinding/ItemFeedbackQuizBinding;",
                0))};
        private final View rootView;
        private final Function1<Integer, Unit> itemClickListener;
        /**
         * Delegate that supplies the row binding created by QuizBindingFactory from itemView.
         */
        private final ReadOnlyProperty binding;

        public QuizViewHolder(View view, Function1<? super Integer, Unit> itemClickListener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
            this.rootView = view;
            this.itemClickListener = (Function1<Integer, Unit>) itemClickListener;
            this.binding = DelegatesKt.viewBinding(this, new QuizBindingFactory(this));
        }

        // Moves the selection to this item and reports the chosen option
        private static void handleClick(FeedbackQuizAdapter adapter, QuizViewHolder holder, int stringResId, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            // The old row is refreshed first so its radio button clears, then the new position is
            // stored and that row is refreshed to show it checked.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = holder.getBindingAdapterPosition();
            adapter.notifyItemChanged(adapter.selectedPosition);
            holder.itemClickListener.invoke(stringResId);
        }

        public final void bind(int stringResId) {
            getBinding().radioButton.setText(rootView.getContext().getString(stringResId));
            // Each bind replaces the click listener, so a recycled row reports the id it currently
            // displays.
            itemView.setOnClickListener(view -> handleClick(FeedbackQuizAdapter.this, this, stringResId, view));
        }

        public final ItemFeedbackQuizBinding getBinding() {
            return (ItemFeedbackQuizBinding) binding.getValue(this, delegatedProperties[0]);
        }
    }
}

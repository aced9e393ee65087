package app.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import d7.s_2;

import java.util.List;

import n7.l_2;

import o7.v_2;
import o7.y_2;

import q7.b_2;

/**
 * A single-choice list of option string ids. A selectedPosition of -1 means no row is checked.
 */
public final class FeedbackQuizAdapter extends RecyclerView.h_2<FeedbackQuizAdapter.QuizViewHolder> {
    private final List<Integer> items;
    private final l_2<Integer, s_2> itemClickListener;
    private int selectedPosition = -1;

    public FeedbackQuizAdapter(List<Integer> items, l_2<? super Integer, s_2> itemClickListener) {
        o7.k_2.f(items, "items");
        o7.k_2.f(itemClickListener, "itemClickListener");
        this.items = items;
        this.itemClickListener = (l_2<Integer, s_2>) itemClickListener;
    }

    @Override
    public void x(QuizViewHolder holder, int position) {
        o7.k_2.f(holder, "holder");
        int stringResId = items.get(position).intValue();
        // Checked state comes from selectedPosition on every bind, so a recycled row never keeps a
        // stale check.
        holder.getBinding().b.setChecked(selectedPosition == position);
        holder.bind(stringResId);
    }

    @Override
    public QuizViewHolder z(ViewGroup parent, int viewType) {
        o7.k_2.f(parent, "parent");
        int layoutId = q2.f_2.f;
        Context context = parent.getContext();
        o7.k_2.e(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        o7.k_2.e(inflater, "from(this)");
        View view = inflater.inflate(layoutId, parent, false);
        if (view == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return new QuizViewHolder(view, itemClickListener);
    }

    @Override
    public int k() {
        return items.size();
    }

    public final class QuizViewHolder extends RecyclerView.e0_2 {
        /**
         * Index 0 is the binding property that getBinding reads through.
         */
        static final u7.i_2<Object>[] delegatedProperties = new u7.i_2[]{y_2.g(new v_2(QuizViewHolder.class, "binding",
                "getBinding()Lcom/zenrolio/foundation/android/userinteraction/databinding/ItemFeedbackQuizBinding;",
                0))};
        private final View rootView;
        private final l_2<Integer, s_2> itemClickListener;
        private final b_2 binding;

        public QuizViewHolder(View view, l_2<? super Integer, s_2> itemClickListener) {
            super(view);
            o7.k_2.f(view, "view");
            o7.k_2.f(itemClickListener, "itemClickListener");
            this.rootView = view;
            this.itemClickListener = (l_2<Integer, s_2>) itemClickListener;
            this.binding = a2.a_2.c(this, new QuizBindingFactory(this));
        }

        // Moves the selection to this item and reports the chosen option
        private static void handleClick(FeedbackQuizAdapter adapter, QuizViewHolder holder, int stringResId, View view) {
            o7.k_2.f(adapter, "this$0");
            o7.k_2.f(holder, "this$1");
            // selectedPosition changes between the two calls, so the first call gets the old row
            // and the second the new one.
            adapter.q(adapter.selectedPosition);
            adapter.selectedPosition = holder.k();
            adapter.q(adapter.selectedPosition);
            // The listener receives the option's string id, not its position.
            holder.itemClickListener.m(stringResId);
        }

        public final void bind(int stringResId) {
            getBinding().b.setText(rootView.getContext().getString(stringResId));
            View itemView = a;
            FeedbackQuizAdapter adapter = FeedbackQuizAdapter.this;
            QuizViewHolder holder = this;
            // The click listener is replaced on each bind and captures this item's id, so a
            // recycled holder reports its current item.
            itemView.setOnClickListener(view -> handleClick(adapter, holder, stringResId, view));
        }

        public final ItemFeedbackQuizBinding getBinding() {
            return (ItemFeedbackQuizBinding) binding.a(this, delegatedProperties[0]);
        }
    }
}

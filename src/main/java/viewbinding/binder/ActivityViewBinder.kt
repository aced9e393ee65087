package viewbinding.binder

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binds the view that rootView picks in an activity through the binding class's static
 * bind(View).
 */
class ActivityViewBinder<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val rootView: (Activity) -> View
) {
    private val bindMethod by lazy { bindingClass.getMethod("bind", View::class.java) }

    fun bind(activity: Activity): T = bindingClass.cast(bindMethod.invoke(null, rootView(activity)))!!
}

/*
 * Binding sets the EditText's hint from the element's title and wires the send button; the row
 * serves as its own view.
 */
package ir.quavilin.peltetia.universe.comment.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.peltetia.lib.universe.core.binder.Binder
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.universe.user.IaUser

/**
 * The send-reply row (atom 57): its element's url is a comment's reply address, its title the
 * hint. Send gives the text to the running [ReplyOperation] (started by the comment's reply
 * button, or here with this row's url) and loads it.
 */
class SendReplyView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Binder<NetworkElement> {

    /**
     * Looked up on first use, once the layout's children exist.
     */
    private val etReply by lazy {
        findViewById<EditText>(R.id.et_reply)
    }

    override fun view(): View {
        return this
    }

    override fun bind(element: NetworkElement?) {
        // A null element leaves the hint and the button as they were.
        if (element == null)
            return
        etReply.hint = element.title
        findViewById<View>(R.id.btn_sendReply).setOnClickListener {
            // send reports whether this call started an operation with the row's url. get then
            // returns the running one, which may have been started earlier.
            val started = ReplyOperation.send(element.url)
            ReplyOperation.get()?.apply {
                // The text is read when the button is tapped and is set on the operation even when
                // loading does not happen now.
                body = etReply.text.toString()
                // one just started signed out is loaded by the log-in that send() opened
                if (!started || IaUser.isLoggedIn())
                    load<ReplyOperation>()
            }
        }
    }
}

/*
 * Renders one comment or reply row in a list. bind(comment) fills whichever child views the
 * inflated layout has, then attaches reply, report and long-press copy listeners. The RecyclerView
 * bind then sets the bottom shadow and card margin from the atom of the next adapter element, so a
 * comment and its replies look joined. Child views are found by id on first access. Most are
 * null-checked, but likeDislikeView and tvBody are used unchecked, so every layout bound here must
 * contain them.
 */
package ir.quavilin.peltetia.universe.comment

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.peltetia.lib.smartutils.ui.ViewUtils
import com.peltetia.lib.universe.adapter.AtomAdapter
import com.peltetia.lib.universe.adapter.ViewBinder
import com.peltetia.lib.universe.core.binder.Binder
import com.peltetia.lib.universe.core.element.common.NetworkElement
import com.peltetia.lib.universe.core.contract.ContextAware
import de.hdodenhof.circleimageview.CircleImageView
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.displayImage
import ir.quavilin.peltetia.common.CommonUtils
import ir.quavilin.peltetia.common.ui.UiConstants
import ir.quavilin.peltetia.core.view.CardDrawableFactory
import ir.quavilin.peltetia.universe.UniverseAtoms
import ir.quavilin.peltetia.universe.comment.info.CommentInfoView
import ir.quavilin.peltetia.universe.comment.likedislike.LikeDislikeView
import ir.quavilin.peltetia.universe.comment.loading.ReplyOperation
import ir.quavilin.peltetia.universe.comment.report.CommentReportDialogFragment
import ir.quavilin.peltetia.universe.global.list.RequiresDecoration

open class CommentView<COMMENT : Comment> : FrameLayout, ViewBinder<COMMENT>, Binder<COMMENT>, ContextAware,
        RequiresDecoration {

    /**
     * Holds whatever setContext receives. It is separate from the Android Context that
     * getContext() returns, which the copy listener uses.
     */
    private var context: Any? = null

    // Views are looked up lazily and may be missing in some layouts, so they can be null
    protected val infoView by lazy {
        findViewById<CommentInfoView>(R.id.v_commentInfo)
    }

    /**
     * lazy caches the first lookup, so a view read before the layout is inflated stays null for
     * this instance.
     */
    protected val likeDislikeView by lazy {
        findViewById<LikeDislikeView>(R.id.v_rootLikeDislike)
    }

    protected val ivAvatar by lazy {
        findViewById<CircleImageView>(R.id.iv_avatar)
    }

    protected val tvUser by lazy {
        findViewById<TextView>(R.id.tv_username)
    }

    protected val tvCreateDate by lazy {
        findViewById<TextView>(R.id.tv_createDate)
    }

    protected val tvBody by lazy {
        findViewById<TextView>(R.id.tv_commentBody)
    }

    protected val tvVersionInfo by lazy {
        findViewById<TextView>(R.id.tv_versionInfo)
    }

    protected val rbRate by lazy {
        findViewById<RatingBar>(R.id.rb_rate)
    }

    protected val vHeader by lazy {
        findViewById<FrameLayout>(R.id.v_header)
    }
    protected val ivSendReply by lazy {
        findViewById<View>(R.id.iv_btnReply)

    }
    protected val vShadowBot by lazy {
        findViewById<View>(R.id.v_shadow_bot)
    }
    protected val vCard by lazy {
        findViewById<View>(R.id.v_card)
    }
    protected val linearReport by lazy {
        findViewById<LinearLayout>(R.id.linear_report)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * A null comment returns early and leaves the previous comment's content in a recycled view.
     * Listeners are replaced on every bind, so they always point at the current comment.
     */
    override fun bind(comment: COMMENT?) {
        if (comment == null)
            return
        if (infoView != null)
            infoView.bind(vHeader, comment.infoHolder)

        // Not null-checked: the layout must include the like/dislike view.
        likeDislikeView.bind(comment.rating)

        if (tvCreateDate != null) {
            tvCreateDate.text = comment.createDate
        }

        // bindUser dereferences comment.user with !!, so user must be non-null whenever an avatar
        // or name view exists.
        bindUser(comment)

        tvBody.text = comment.body

        ViewUtils.setTextOrGone(tvVersionInfo, comment.versionInfo)

        if (rbRate != null)
            rbRate.rating = comment.rate.toFloat()

        if (vHeader != null) {
            // Open hook: subclasses may replace how the header is coloured.
            setHeaderBackground(vHeader, comment)
        }

        if (ivSendReply != null) {
            // The throw happens only when the layout has a reply button, and it stops the rest of
            // bind (report and copy listeners).
            ivSendReply.setOnClickListener(SendReplyClickListener(comment.replyUrl ?: throw IllegalArgumentException("comment.replyUrl in CommentView is null")))
        }

        if (linearReport != null) {
            // Both commentId and reportInfo are required once a report view exists; either null
            // throws.
            linearReport.setOnClickListener(SendReportClickListener(comment.commentId
                    ?: throw IllegalArgumentException("comment.commentId in CommentView is null"), comment.reportInfo
                    ?: throw IllegalArgumentException("comment.reportInfo in CommentView is null")))
        }

        setOnLongClickListener(CopyLongClickListener())

    }

    /**
     * Called with adapter context so the row can read its neighbour. Example: comment, reply,
     * reply at positions 0, 1, 2. Row 0 hides its shadow. Row 1 gets bottom margin 0 and no
     * shadow. Row 2 sees null after it, so it keeps margin DP_8 and a visible shadow.
     */
    override fun bind(recyclerView: RecyclerView, adapter: AtomAdapter, viewHolder: RecyclerView.ViewHolder, comment: COMMENT?, position: Int) {
        if (comment == null)
            return
        // A comment followed by its replies drops its bottom shadow
        if (UniverseAtoms.commentRow == comment.atom) {
            // The next row decides the shadow, so a change to the following element needs this row
            // rebound too. The element after the last row is read as well (null there).
            val e = adapter.getElement(position + 1)
            if (e is Comment && UniverseAtoms.commentReplyRow == e.atom)
                findViewById<View>(R.id.v_shadow_bot).visibility = GONE
            else
                findViewById<View>(R.id.v_shadow_bot).visibility = VISIBLE

        }
        // Consecutive replies are joined; only the last one keeps its margin and shadow
        if (UniverseAtoms.commentReplyRow == comment.atom) {
            // A following reply collapses this card's gap so consecutive replies read as one
            // block.
            val e = adapter.getElement(position + 1)

            // Unlike the comment-row branch, the next element is not type-checked here; past the
            // last row there is none.
            if (UniverseAtoms.commentReplyRow == e?.atom) {
                (vCard.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                findViewById<View>(R.id.v_shadow_bot).visibility = GONE
            } else {
                (vCard.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = UiConstants.DP_8
                findViewById<View>(R.id.v_shadow_bot).visibility = VISIBLE
            }

        }

    }

    /**
     * Avatar falls back to ic_profile_none through displayImage; both views are optional.
     */
    protected fun bindUser(comment: Comment) {
        if (ivAvatar != null)
            displayImage(Urls.getUrl(comment.user!!.avatar), ivAvatar, R.drawable.ic_profile_none)

        if (tvUser != null) {
            tvUser.text = comment.user!!.name
        }
    }

    /**
     * An unparseable user colour yields a transparent card background.
     */
    protected open fun setHeaderBackground(vHeader: View, comment: Comment) {
        ViewUtils.setBackgroundCompat(vHeader,
                CardDrawableFactory.createCardBackground(
                        ViewUtils.parseColorOr(comment.user!!.color,
                                Color.TRANSPARENT)))
    }

    /**
     * The view acts as its own binder, so the adapter gets this view back.
     */
    override fun view(): View {
        return this
    }

    /**
     * Only the row at adapter position 0 gets a 4dp top gap. Other rows and sides are left
     * unchanged.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) UiConstants.DP_4 else 0
    }

    override fun setContext(context: Any?) {
        this.context = context
    }

    /**
     * Captures the id and report element at bind time. A click opens the report dialog for that
     * comment.
     */
    private inner class SendReportClickListener(private val commentId: String, private val element: NetworkElement.Basic) : View.OnClickListener {

        override fun onClick(v: View) {
            CommentReportDialogFragment.open(element, commentId)
        }
    }

    /**
     * Uses the reply URL captured at bind time.
     */
    private inner class SendReplyClickListener(private val sendReplyUrl: String) : View.OnClickListener {

        override fun onClick(v: View) {
            ReplyOperation.send(sendReplyUrl)
        }
    }

    /**
     * Reads the body text at click time, so it copies whatever tvBody currently shows. Returning
     * true consumes the long press.
     */
    private inner class CopyLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            CommonUtils.copyToClipboard(tvBody.text.toString(), "MarketComment")
            CommonUtils.makeToastFromResId(getContext(), R.string.textCopied).show()
            return true
        }
    }


}

/*
 * A rating-and-comment input panel. Once inflated, it looks up its rate label, comment field and
 * emoji rating bar. bind fills these from an earlier rating and sets the bar so the label follows
 * each change. Callers check isValidToSendComment before reading getRating and getComment. The
 * children stay null until onFinishInflate runs, so each access allows for null except getRating,
 * which throws.
 */
package ir.quavilin.peltetia.universe.comment.sendcomment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.peltetia.lib.universe.core.binder.Binder
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.common.CommonUtils
import ir.quavilin.peltetia.core.view.EmojiRatingBar

class SendCommentView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Binder<Int> {

    private var tvRateValue: TextView? = null
    private var etComment: EditText? = null
    private var rbRate: EmojiRatingBar? = null

    override fun view(): View {
        return this
    }

    /**
     * Shows an error toast and returns false only when the bar exists and its rating is zero or
     * less; a missing bar counts as valid.
     */
    fun isValidToSendComment(): Boolean {
        if (rbRate != null) {
            if (rbRate!!.rating <= 0) {
                CommonUtils.makeToastFromResId(context, R.string.errorRateToComment).show()
                return false
            }
        }
        return true
    }

    fun getRating(): Int {
        assert(rbRate != null)
        if (rbRate != null) {
            return rbRate!!.rating
        } else {
            throw IllegalArgumentException("rbRate in SendCommentView.rating is null")
        }

    }

    fun getComment(): String {
        return etComment?.text.toString()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvRateValue = findViewById(R.id.tv_rateValue)
        etComment = findViewById(R.id.et_comment)
        rbRate = findViewById(R.id.rb_rate)
    }

    /**
     * The Binder entry point passes an empty comment, so any text already in the field is
     * replaced.
     */
    override fun bind(rating: Int?) {
        bind("", rating)


    }

    fun bind(defaultComment: String?, latestRating: Int?) {
        // A null rating leaves every child untouched, including the comment text and the listener.
        if (latestRating == null) {
            return
        }
        rbRate?.rating = latestRating
        setRateValueText(latestRating)
        etComment?.setText(defaultComment)
        // Registered again on each bind; after this, the label tracks the user's changes, so
        // picking 4 shows rate_value_4.
        rbRate?.setRatingChangeListener { ratingCount: Int ->
            setRateValueText(ratingCount)
        }

    }

    protected fun setRateValueText(rate: Int) {
        // Values outside 0 to 5 match no branch and leave the previous label text in place.
        when (rate) {
            0 -> tvRateValue?.text = ""
            1 -> tvRateValue?.text = resources.getString(R.string.rate_value_1)
            2 -> tvRateValue?.text = resources.getString(R.string.rate_value_2)
            3 -> tvRateValue?.text = resources.getString(R.string.rate_value_3)
            4 -> tvRateValue?.text = resources.getString(R.string.rate_value_4)
            5 -> tvRateValue?.text = resources.getString(R.string.rate_value_5)
        }
    }
}

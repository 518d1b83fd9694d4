/*
 * Inflates an error layout with an icon and a message text, and shows or hides it through setError
 * and clearError.
 */
package ir.quavilin.peltetia.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltetia.lib.rtlizer.RtlRelativeLayout;
import com.peltetia.lib.rtlizer.RtlTextView;

import ir.quavilin.android.iranapp.R;

public class ErrorView extends RtlRelativeLayout {
    ImageView starIcon;
    RtlTextView errorText;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.error_layout, this);


        starIcon = (ImageView) findViewById(R.id.star);
        errorText = (RtlTextView) findViewById(R.id.tv_error_msg);
    }
    /**
     * Sets the text first, then makes the view visible.
     */
    public void setError(String message){
        errorText.setText(message);
        setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE, not GONE, so the view keeps its space in the layout when cleared.
     */
    public void clearError(){
        errorText.setText("");
        setVisibility(INVISIBLE);
    }
}

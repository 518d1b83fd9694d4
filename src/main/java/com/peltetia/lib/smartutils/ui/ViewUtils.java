package com.peltetia.lib.smartutils.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ViewUtils
{
    /**
     * View.setBackground only exists from API 16, so older devices use the deprecated method.
     */
    public static void setBackgroundCompat(View view , Drawable background)
    {
        if (Build.VERSION.SDK_INT >= 16)
        {
            view.setBackground(background);
        }
        else
        {
            //noinspection deprecation
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * @param textView text will be set on here
     */
    public static void setTextOrInvisible(TextView textView , CharSequence text)
    {
        setTextWithVisibility(textView , textView , text , View.INVISIBLE);
    }

    /**
     * @param textView text will be set on here
     */
    public static void setTextOrGone(TextView textView , CharSequence text)
    {
        setTextWithVisibility(textView , textView , text , View.GONE);
    }

    /**
     * Text is only set when it is non-empty. On empty text the old text stays, and only the
     * container's visibility changes to ifEmptyShow.
     */
    public static void setTextWithVisibility(
            View containerView ,
            TextView textView ,
            CharSequence text ,
            int ifEmptyShow
    )
    {
        if (TextUtils.isEmpty(text))
        {
            if (containerView != null)
            {
                containerView.setVisibility(ifEmptyShow);
            }
        }
        else
        {
            if (containerView != null)
            {
                containerView.setVisibility(View.VISIBLE);
            }
            if (textView != null)
            {
                textView.setText(text);
            }
        }
    }

    public static float pxToDpCeil(Context context , int px)
    {
        // Integer px divided by a float density gives a float, which is then rounded up. For
        // example, 5 px at density 2 gives 3.
        return (float) Math.ceil(px / context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context , int px)
    {
        return (int) pxToDpCeil(context , px);
    }

    public static int dpToPx(Context context , float dp)
    {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 1.3 dp at density
        // 2 gives 2.6, which becomes 3.
        return (int) (dpToPxFloat(context , dp) + 0.5f);
    }

    public static float dpToPxFloat(Context context , float dp)
    {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Cannot be parsed to a valid color?
     * <br/>Good luck! You'll get a nice grey.
     *
     * @param color must be valid. e.g. #6d6d6d, #ffffff, red ...
     */
    public static int parseColor(String color)
    {
        // The fallback is opaque grey, with alpha ff.
        return parseColorOr(color , 0xff888888);
    }

    /**
     * Cannot be parsed to a valid color?
     * <br/>Choose another color!
     *
     * @param color   must be valid. e.g. #6d6d6d, #ffffff, red ...
     * @param orColor the fallback color
     */
    public static int parseColorOr(String color , int orColor)
    {
        // Null, empty and unparseable strings all give orColor, instead of letting
        // Color.parseColor throw.
        if (TextUtils.isEmpty(color))
        {
            return orColor;
        }
        int result;
        try
        {
            result = Color.parseColor(color);
        }
        catch (Exception ignored)
        {
            result = orColor;
        }
        return result;
    }

}

/*
 * Binds a Tags element to a TagView: fromView finds the TagView with id uv_tags under a root view,
 * and bind passes the element's tag list to TagView.setTags.
 */
package com.peltetia.lib.universe.text.tagview;

import android.view.View;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.text.R;

@AutoValue
public abstract class TagsBinder implements ViewHolder<Tags> {

    public static TagsBinder fromView(View view) {
        // If no such view exists, setTagView throws NullPointerException "Null tagView".
        TagView tagView = view.findViewById(R.id.uv_tags);
        return builder()
                .setView(view)
                .setTagView(tagView)
                .create();
    }

    public static Builder builder() {
        return new AutoValue_TagsBinder.Builder();
    }
    @Override
    public void bind(Tags atom) {
        // When this returns true, binding stops and the TagView keeps whatever tags it had.
        if (ViewUtils.setVisibleIfNotNull(getView(), (Object) atom)) {
            return;
        }
        getTagView().setTags(atom.getTags());
    }

    public abstract TagView getTagView();

    @AutoValue.Builder
    public abstract static class Builder extends ViewHolder.Builder<Builder, TagsBinder> {

        public abstract Builder setTagView(TagView tagView);

    }
}

/*
 * Binds an Option to a view whose iv_icon ImageView shows the icon and reacts to clicks. create
 * builds the holder from a container. bind shows the icon and installs a click listener. The
 * listener either performs the option's target or opens a PopupMenu listing its items and performs
 * the chosen item's target.
 */
package com.peltetia.lib.universe.conductor.option;

import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.ImageView;

import com.google.auto.value.AutoValue;
import com.peltetia.lib.universe.conductor.R;
import com.peltetia.lib.universe.core.Universe;
import com.peltetia.lib.universe.core.view.ViewHolder;
import com.peltetia.lib.universe.core.misc.ViewUtils;
import com.peltetia.lib.universe.image.basic.ImageViewBinder;

@AutoValue
public abstract class OptionBinder implements ViewHolder<Option> {

    /**
     * Requires an iv_icon child in container and uses that one ImageView as both the view and the
     * image view of the icon binder.
     */
    public static OptionBinder create(View container) {

        ImageView iconView = (ImageView) ViewUtils.requireView(container, R.id.iv_icon);
        ImageViewBinder imageViewBinder = ImageViewBinder.builder().setView(iconView).setImageView(iconView).create();

        return builder().setView(container).setIcon(imageViewBinder).create();
    }

    public static Builder builder() {
        return new AutoValue_OptionBinder.Builder();
    }

    public abstract ImageViewBinder getIcon();

    @Override
    public void bind(final Option option) {

        // Binding stops here when the helper returns true; past this point option is dereferenced.
        if (ViewUtils.setVisibleIfNotNull(getView(), (Object) option)) return;

        getIcon().bind(option.getIcon());

        // Set on every bind, replacing the earlier listener, and it captures the option passed to
        // this call.
        getIcon().getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (option.getItems() == null) {
                    Universe.getTarget(option.getTarget()).perform();
                } else {
                    // Anchored to the icon view; the menu is rebuilt on each click from the
                    // current items list.
                    final PopupMenu popup = new PopupMenu(getView().getContext(), getIcon().getView());
                    // each menu entry's id is its index in the option's items
                    for (int i = 0; i < option.getItems().size(); i++) {
                        popup.getMenu().add(0, i, 0, option.getItems().get(i).getText());
                    }

                    popup.show();

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(android.view.MenuItem item) {
                            // Maps the clicked entry back through its id: the third entry has id 2
                            // and performs the target of items.get(2). The id therefore matches
                            // only while items keeps the order it had when the menu was built.
                            Universe.getTarget(option.getItems().get(item.getItemId()).getTarget()).perform();
                            return false;
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds setIcon to the base ViewHolder builder; AutoValue_OptionBinder.Builder implements it
     * and rejects null.
     */
    @AutoValue.Builder
    public abstract static class Builder extends ViewHolder.Builder<Builder, OptionBinder> {

        public abstract Builder setIcon(ImageViewBinder icon);

    }
}

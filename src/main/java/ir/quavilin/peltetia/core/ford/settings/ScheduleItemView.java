/*
 * Shows one download schedule, and its nested ScheduleItem carries that schedule's data as an
 * Element that can pass through Gson and a Parcel. bind fills the title and subtitle, puts the
 * item's click listener on the whole row, and wires the delete view to delete when the layout has
 * one. delete looks the policy up by the item's id, cancels its ScheduleJob, removes it and asks
 * the item's presenter to reload. The listener and presenter are attached through
 * withClickListener and setPresenter and are kept in neither JSON nor the parcel.
 */
package ir.quavilin.peltetia.core.ford.settings;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.analytics.core.Event;
import com.peltetia.lib.ford.FordManager;
import com.peltetia.lib.ford.policy.DownloadPolicy;
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.core.ford.dialog2.ScheduleJob;

import java.io.IOException;
import java.util.List;

/**
 * One download schedule (a SchedulePolicy): its name and time window. In the schedules page its
 * delete button removes the schedule; in the choose-schedule dialog a click picks it.
 */
public class ScheduleItemView extends FrameLayout implements ViewHolder<ScheduleItemView.ScheduleItem> {

    private TextView titleView;
    private TextView subtitleView;
    private View deleteView;

    public ScheduleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are looked up only once the layout is inflated, so bind must not run
        // before onFinishInflate.
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        deleteView = findViewById(R.id.iv_delete);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(final ScheduleItem item) {
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubtitle());
        // Setting the listener on every bind replaces that of any item this view showed before; an
        // item made without withClickListener leaves the row with no click action.
        setOnClickListener(item.clickListener);
        // The delete view is optional, and layouts without it get only the row click.
        if (deleteView != null) {
            deleteView.setOnClickListener(v -> delete(item));
        }
    }

    private static void delete(ScheduleItem item) {
        // The item's id is the policy's id in the repository. Only a SchedulePolicy is cancelled
        // and removed; any other policy found, or none, is left untouched.
        DownloadPolicy policy = FordManager.getInstance().getPolicyRepository().getPolicy(item.getId());
        if (policy instanceof SchedulePolicy) {
            ScheduleJob.cancelSchedule((SchedulePolicy) policy);
            FordManager.getInstance().getPolicyRepository().removePolicy(policy);
        }
        // The reload runs even when nothing was removed. An item without a presenter, such as one
        // rebuilt from JSON or a parcel, updates no list.
        if (item.presenter != null) {
            item.presenter.reloadAfterUpdate();
        }
    }

    public static class ScheduleItem extends Element {
        private final Atom atom;
        private final String id;
        private final Flags flags;
        private final String title;
        private final String subtitle;
        /**
         * transient keeps Gson's reflection from serializing these fields. The custom adapter and
         * the parcel also leave them out, so they exist only on the object in memory.
         */
        transient View.OnClickListener clickListener;
        transient SchedulesPresenter presenter;

        ScheduleItem(Atom atom, String id, Flags flags, String title, String subtitle) {
            this.atom = atom;
            this.id = id;
            this.flags = flags;
            this.title = title;
            this.subtitle = subtitle;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Uses short JSON keys: e_a for the atom, e_i for the id, t for the title and s for the
         * subtitle. Flags, events, target and options are not written.
         */
        public static TypeAdapter<ScheduleItem> typeAdapter(final Gson gson) {
            return new TypeAdapter<ScheduleItem>() {
                @Override
                public void write(JsonWriter out, ScheduleItem item) throws IOException {
                    out.beginObject();
                    out.name("e_a");
                    gson.getAdapter(Atom.class).write(out, item.getAtom());
                    out.name("e_i").value(item.getId());
                    out.name("t").value(item.getTitle());
                    out.name("s").value(item.getSubtitle());
                    out.endObject();
                }

                @Override
                public ScheduleItem read(JsonReader in) throws IOException {
                    Builder builder = builder();
                    in.beginObject();
                    while (in.hasNext()) {
                        String name = in.nextName();
                        // A null value is consumed and skipped, which leaves that builder field
                        // unset. Unknown keys are skipped too, so the fields may come in any
                        // order.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            continue;
                        }
                        switch (name) {
                            // The atom is read with Gson's own Atom adapter, the same one write
                            // uses.
                            case "e_a": builder.setAtom(gson.getAdapter(Atom.class).read(in)); break;
                            case "e_i": builder.setId(in.nextString()); break;
                            case "t": builder.setTitle(in.nextString()); break;
                            case "s": builder.setSubtitle(in.nextString()); break;
                            default: in.skipValue();
                        }
                    }
                    in.endObject();
                    return builder.build();
                }
            };
        }

        @Override public Atom getAtom() { return atom; }
        @Override public String getId() { return id; }
        /**
         * Events, target and options are always null for a schedule item, which is why the builder
         * ignores them too.
         */
        @Override public List<Event> getEvents() { return null; }
        @Override public Element getTarget() { return null; }
        @Override public Flags getFlags() { return flags; }
        @Override public List<Element> getOptions() { return null; }

        public String getTitle() { return title; }
        public String getSubtitle() { return subtitle; }

        public ScheduleItem withClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public void setPresenter(SchedulesPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as atom, id, flags, title, subtitle, the order CREATOR reads. writeString
            // handles null itself, so no null markers are needed here.
            dest.writeParcelable(atom, flags);
            dest.writeString(id);
            dest.writeParcelable(this.flags, flags);
            dest.writeString(title);
            dest.writeString(subtitle);
        }

        public static final Creator<ScheduleItem> CREATOR = new Creator<ScheduleItem>() {
            @Override
            public ScheduleItem createFromParcel(Parcel in) {
                // Both Parcelables are read with ScheduleItem's own class loader.
                return new ScheduleItem((Atom) in.readParcelable(ScheduleItem.class.getClassLoader()), in.readString(),
                        (Flags) in.readParcelable(ScheduleItem.class.getClassLoader()), in.readString(), in.readString());
            }

            @Override
            public ScheduleItem[] newArray(int size) {
                return new ScheduleItem[size];
            }
        };

        public static class Builder extends ElementBuilder<Builder, ScheduleItem> {
            private Atom atom;
            private String id;
            private Flags flags;
            private String title;
            private String subtitle;

            public Builder from(ScheduleItem item) {
                // Copies the five stored fields; the listener and presenter are not carried over.
                return setAtom(item.getAtom()).setId(item.getId()).setFlags(item.getFlags())
                        .setTitle(item.getTitle()).setSubtitle(item.getSubtitle());
            }

            @Override public Builder setAtom(Atom atom) { this.atom = atom; return this; }
            @Override public Builder setId(String id) { this.id = id; return this; }
            /**
             * These setters accept and drop their values, since ScheduleItem has no fields for
             * them.
             */
            @Override public Builder setTarget(Element target) { return this; }
            @Override public Builder setEvents(List<Event> events) { return this; }
            @Override public Builder setFlags(Flags flags) { this.flags = flags; return this; }
            @Override public Builder setOptions(List<Element> options) { return this; }
            public Builder setTitle(String title) { this.title = title; return this; }
            public Builder setSubtitle(String subtitle) { this.subtitle = subtitle; return this; }

            @Override
            protected ScheduleItem buildElement() {
                return new ScheduleItem(atom, id, flags, title, subtitle);
            }
        }
    }
}

/*
 * Binds a Model to an inflated row: onFinishInflate caches the message view, and bind fills it and
 * wires the log-in button to LoginOperation.login with the model's listener. Model is an Element
 * that carries an atom, flags and the message. It can be rebuilt three ways: through the Builder,
 * the Parcel Creator or a Gson TypeAdapter. Atom, flags and message survive parcelling, but the
 * JSON form reads back only the message, and neither form stores the listener.
 */
package ir.quavilin.peltetia.universe.misc.loginrequired;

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
import com.peltetia.lib.universe.core.atom.Atom;
import com.peltetia.lib.universe.core.element.Element;
import com.peltetia.lib.universe.core.misc.flag.Flags;
import com.peltetia.lib.universe.core.view.ViewHolder;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.universe.UniverseAtoms;
import ir.quavilin.peltetia.universe.user.login.LoginOperation;

import java.io.IOException;
import java.util.List;

/**
 * A list row shown in place of content that needs an account: a message and a log-in button.
 */
public class LoginRequiredView extends FrameLayout implements ViewHolder<LoginRequiredView.Model> {

    /**
     * This is set in onFinishInflate, so the view must come from layout inflation before bind is
     * called.
     */
    private TextView messageView;

    public LoginRequiredView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = findViewById(R.id.tv_message);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(Model model) {
        // A null model leaves the row showing whatever it was last bound with.
        if (model == null) return;
        messageView.setText(model.getMessage());
        // The lambda reads model.loginListener at click time, not at bind time, so calling
        // setLoginListener on the same model after binding still takes effect. Each bind replaces
        // the previous click listener.
        findViewById(R.id.btn_login).setOnClickListener(v -> LoginOperation.login(model.loginListener));
    }

    /**
     * The row's message ("m"); the log-in listener is set by the code that builds the row.
     */
    public static class Model extends Element {
        private final Atom atom;
        private final Flags flags;
        private final String message;
        /**
         * It is transient and left out of writeToParcel and the JSON writer, so a Model rebuilt
         * from either has no listener until setLoginListener is called.
         */
        private transient LoginOperation.LoginListener loginListener;

        Model(Atom atom, Flags flags, String message) {
            this.atom = atom;
            this.flags = flags;
            this.message = message;
        }

        public static Builder builder() {
            return new Builder();
        }

        public String getMessage() {
            return message;
        }

        public Model setLoginListener(LoginOperation.LoginListener loginListener) {
            this.loginListener = loginListener;
            return this;
        }

        @Override
        public Atom getAtom() {
            return atom;
        }

        /**
         * The row has no id, events, target or options; these getters always return null.
         */
        @Override
        public String getId() {
            return null;
        }

        @Override
        public List<Event> getEvents() {
            return null;
        }

        @Override
        public Element getTarget() {
            return null;
        }

        @Override
        public Flags getFlags() {
            return flags;
        }

        @Override
        public List<Element> getOptions() {
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order the Creator reads them: atom, flags, message.
            dest.writeParcelable(atom, flags);
            dest.writeParcelable(this.flags, flags);
            dest.writeString(message);
        }

        public static final Creator<Model> CREATOR = new Creator<Model>() {
            @Override
            public Model createFromParcel(Parcel in) {
                ClassLoader loader = Model.class.getClassLoader();
                return new Model(in.readParcelable(loader), in.readParcelable(loader), in.readString());
            }

            @Override
            public Model[] newArray(int size) {
                return new Model[size];
            }
        };

        /**
         * The writer stores the atom's id under "e_a", but read ignores that name and builds
         * through Builder, which always uses UniverseAtoms.loginRequired. For example,
         * {"e_a":"x","m":"Sign in"} reads back as the message "Sign in" with the login-required
         * atom and freshly built flags.
         */
        public static TypeAdapter<Model> typeAdapter(Gson gson) {
            return new TypeAdapter<Model>() {
                @Override
                public void write(JsonWriter out, Model value) throws IOException {
                    out.beginObject();
                    out.name("e_a").value(value.atom.getId());
                    out.name("m").value(value.message);
                    out.endObject();
                }

                @Override
                public Model read(JsonReader in) throws IOException {
                    String message = null;
                    in.beginObject();
                    while (in.hasNext()) {
                        // A null "m" or any other name is skipped, so message stays null.
                        // skipValue is needed to move the reader past values it does not use.
                        if ("m".equals(in.nextName()) && in.peek() != JsonToken.NULL) {
                            message = in.nextString();
                        } else {
                            in.skipValue();
                        }
                    }
                    in.endObject();
                    return builder().setMessage(message).create();
                }
            };
        }

        public static class Builder {
            private String message;

            public Builder setMessage(String message) {
                this.message = message;
                return this;
            }

            public Model create() {
                // Every built Model gets UniverseAtoms.loginRequired and a new Flags from its
                // builder; only the message varies.
                return new Model(UniverseAtoms.loginRequired, Flags.builder().build(), message);
            }
        }
    }
}

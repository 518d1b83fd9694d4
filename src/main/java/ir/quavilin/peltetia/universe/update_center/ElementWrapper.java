package ir.quavilin.peltetia.universe.update_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.peltetia.lib.universe.core.element.Element;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds an element that UpdateCenterUtil may replace with a newer stored copy. In JSON it is the
 * element itself.
 */
@JsonAdapter(ElementWrapper.GsonFactory.class)
public class ElementWrapper<T extends Element> implements Parcelable {

    private T element;

    public ElementWrapper(T element) {
        this.element = element;
    }

    public T getElement() {
        return element;
    }

    public T element() {
        return element;
    }

    public void setElement(T element) {
        this.element = element;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(element, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ElementWrapper> CREATOR = new Creator<ElementWrapper>() {
        @Override
        public ElementWrapper createFromParcel(Parcel in) {
            return new ElementWrapper<>((Element) in.readParcelable(ElementWrapper.class.getClassLoader()));
        }

        @Override
        public ElementWrapper[] newArray(int size) {
            return new ElementWrapper[size];
        }
    };

    public static class GsonFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <W> TypeAdapter<W> create(Gson gson, TypeToken<W> type) {
            Type elementType = type.getType() instanceof ParameterizedType
                    ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0]
                    : Element.class;
            final TypeAdapter<Element> delegate = (TypeAdapter<Element>) gson.getAdapter(TypeToken.get(elementType));
            return (TypeAdapter<W>) new TypeAdapter<ElementWrapper<Element>>() {
                @Override
                public void write(JsonWriter out, ElementWrapper<Element> value) throws IOException {
                    delegate.write(out, value == null ? null : value.getElement());
                }

                @Override
                public ElementWrapper<Element> read(JsonReader in) throws IOException {
                    Element element = delegate.read(in);
                    return element == null ? null : new ElementWrapper<>(element);
                }
            };
        }
    }
}

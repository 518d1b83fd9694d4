/*
 * Boxes an Element so that a holder can swap the element in place while keeping the same wrapper
 * object. In JSON the box disappears: WrapperAdapter writes the element's own object and reads the
 * object back as the wrapper's type argument. In a Parcel only the element is written, and reading
 * builds a new wrapper around it.
 */
package ir.quavilin.peltetia.universe.update_center;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.peltetia.lib.universe.core.element.Element;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Holds an element that the update center may replace with a newer stored copy; in JSON it is the
 * element itself.
 */
@JsonAdapter(ElementWrapper.WrapperAdapter.class)
public class ElementWrapper<T extends Element> implements Parcelable {

    /**
     * The only state. The three getters all return this field and the two setters both replace it.
     */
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

    public T getValue() {
        return element;
    }

    public void setElement(T element) {
        this.element = element;
    }

    public void setValue(T element) {
        this.element = element;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(element, flags);
    }

    public static final Creator<ElementWrapper> CREATOR = new Creator<ElementWrapper>() {
        @Override
        public ElementWrapper createFromParcel(Parcel in) {
            // Reads back the single Parcelable that writeToParcel wrote, using this class's loader
            // to resolve the element's class.
            return new ElementWrapper<>((Element) in.readParcelable(ElementWrapper.class.getClassLoader()));
        }

        @Override
        public ElementWrapper[] newArray(int size) {
            return new ElementWrapper[size];
        }
    };

    public static class WrapperAdapter implements JsonSerializer<ElementWrapper<?>>, JsonDeserializer<ElementWrapper<?>> {
        @Override
        public ElementWrapper<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // For a field declared as ElementWrapper<TextElement.Basic>, Gson passes a
            // ParameterizedType, so the element is parsed as TextElement.Basic. A raw
            // ElementWrapper arrives as a plain class and falls back to Element.
            Type elementType = typeOfT instanceof ParameterizedType
                    ? ((ParameterizedType) typeOfT).getActualTypeArguments()[0] : Element.class;
            return new ElementWrapper<>((Element) context.deserialize(json, elementType));
        }

        @Override
        public JsonElement serialize(ElementWrapper<?> src, Type typeOfSrc, JsonSerializationContext context) {
            // Uses the element's runtime class instead of T, so the fields of the concrete
            // subclass are written too.
            return context.serialize(src.getElement(), src.getElement().getClass());
        }
    }
}

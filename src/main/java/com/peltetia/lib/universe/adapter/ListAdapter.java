/*
 * Keeps elements in an ArrayList that getElement and getItemCount read directly. The add methods
 * record the size before changing the list and pass it to the notifyInserted hook, which does
 * nothing unless a subclass overrides it.
 */
package com.peltetia.lib.universe.adapter;

import com.peltetia.lib.universe.core.element.Element;

import java.util.ArrayList;
import java.util.List;

/** A simple list adapter that provides base methods. */
public class ListAdapter extends AtomAdapter {
  private List<Element> elements = new ArrayList<>();

  /**
   * @param context You can get context inside
   * {@link com.peltetia.lib.universe.core.view.ViewHolder#bind(Object)}.
   */
  public ListAdapter(Object context) {
    super(context);
  }

  public ListAdapter() {}

  @Override public Element getElement(int position) {
    return elements.get(position);
  }

  @Override public int getItemCount() {
    return elements.size();
  }

  public void add(Element element) {
    int oldSize = getItemCount();
    elements.add(element);
    // When appending, the old size is the new element's position: with 3 elements the new one
    // lands at index 3 and notifyInserted(3) is called.
    notifyInserted(oldSize);
  }

  public void add(int index, Element element) {
    int oldSize = getItemCount();
    elements.add(index, element);
    notifyInserted(oldSize);
  }

  public void addAll(List<? extends Element> newElements) {
    int oldSize = getItemCount();
    elements.addAll(newElements);
    notifyInserted(oldSize);
  }

  public void addAll(int index, List<? extends Element> newElements) {
    int oldSize = getItemCount();
    elements.addAll(index, newElements);
    notifyInserted(oldSize);
  }

  public void removeAt(int position) {
    elements.remove(position);
  }

  public void set(int position, Element element) {
    elements.set(position, element);
  }

  public void clear() {
    elements.clear();
  }

  /**
   * The returning elements list is mutable.
   */
  public List<Element> getElements() {
    // This is the backing list itself, so changes made through it skip notifyInserted.
    return elements;
  }

  public void notifyInserted(int position) {
    // no-op by default
  }
}

/*
 * Stores Identifiable objects in a HashMap keyed by their id; add, update, remove and contains all
 * match objects by id alone, not by equality of the objects.
 */
package com.peltetia.lib.commonsj.repo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InMemoryRepository<T extends Identifiable> implements Repository<T> {

    private Map<String, T> data;


    public InMemoryRepository() {
        this.data = new HashMap<>();
    }

    public void add(T object) {
        if (object == null) return;
        // Adding an object whose id is already stored throws DuplicateIdException; a null object
        // is ignored without error.
        if (contains(object)) throw new DuplicateIdException();
        data.put(object.getId(), object);
    }

    /**
     * Replaces the stored object that has the same id; returns false for null or for an id not yet
     * stored.
     */
    public boolean update(T object) {
        if (object == null) return false;
        if (!contains(object)) return false;
        data.put(object.getId(), object);
        return true;
    }

    public boolean remove(T object) {
        if (object == null) return false;
        if (!contains(object)) return false;
        data.remove(object.getId());
        return true;
    }

    public boolean contains(T object) {
        if (object == null) return false;
        return data.containsKey(object.getId());
    }

    public T findById(String id) {
        return data.get(id);
    }

    /**
     * Returns a new list in HashMap iteration order, so callers can change it without touching the
     * store.
     */
    public List<T> findAll() {
        return new ArrayList<>(data.values());
    }
}

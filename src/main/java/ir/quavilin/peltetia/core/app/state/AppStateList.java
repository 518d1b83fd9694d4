/*
 * Keeps an ordered list of app states with at most one state per type when filled through
 * addState, and tells each state's manager when the owning app gains or loses that state. add goes
 * through addState, while contains and remove(Object) throw, so removal has to go through
 * removeState.
 */
package ir.quavilin.peltetia.core.app.state;

import ir.quavilin.peltetia.core.app.AppContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class AppStateList extends ArrayList<AppState> {
    AppContext owner;

    public AppStateList(AppContext owner) {
        this.owner = owner;
    }

    /**
     * Copies the collection as it is, without the one-per-type check, sorting or manager calls
     * that addState applies.
     */
    public AppStateList(AppContext owner, Collection<? extends AppState> collection) {
        super(collection);
        this.owner = owner;
    }

    @Override
    public boolean add(AppState state) {
        return addState(state);
    }

    @Override
    public boolean contains(Object o) {
        throw new RuntimeException("contains with appState is not supported at the moment");
    }

    public boolean hasState(AppStateType type) {
        return findState(type) != null;
    }

    public AppState findState(AppStateType type) {
        for (AppState state : this) {
            if (state.type == type)
                return state;
        }
        return null;
    }

    public AppState first() {
        if (this.size() > 0)
            return get(0);
        return null;
    }

    public boolean addState(AppState state) {
        return addState(state, true, false);
    }

    /**
     * Always returns true. A state whose type is already present is not added, and with
     * updateIfExist only its time is copied onto the existing entry.
     */
    public boolean addState(AppState state, boolean callAdd, boolean updateIfExist) {
        AppState old = findState(state.type);
        if (old == null) {
            super.add(state);
            Collections.sort(this);
            if (callAdd)
                state.getManager().add(owner);
        } else if (updateIfExist) {
            old.time = state.time;
        }
        return true;
    }

    public void removeState(AppStateType type) {
        AppState state = findState(type);
        if (state != null) {
            // Calls super.remove directly because this class's remove(Object) throws.
            super.remove(state);
            state.getManager().remove(owner);
        }
    }

    @Override
    public boolean remove(Object o) {
        throw new RuntimeException("not supported");
    }

}

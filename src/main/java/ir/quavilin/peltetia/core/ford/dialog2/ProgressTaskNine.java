/*
 * A progress state reporting type id 9, which ProgressTaskFactory maps back to this class.
 */
package ir.quavilin.peltetia.core.ford.dialog2;

import com.peltetia.lib.ford.progress.state.ProgressState;

public class ProgressTaskNine extends ProgressState {

    public ProgressTaskNine() {
        super(-1);
    }

    @Override
    protected int computeTypeId() {
        return 9;
    }
}

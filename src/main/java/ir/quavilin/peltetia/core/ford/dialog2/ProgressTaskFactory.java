/*
 * Extends the default state factory so type ids 8 and 9 build ProgressTaskEight and
 * ProgressTaskNine. Any other type is passed on with its extra to DefaultStateFactory; for 8 and 9
 * the extra is unused.
 */
package ir.quavilin.peltetia.core.ford.dialog2;

import com.peltetia.lib.ford.progress.state.DefaultStateFactory;
import com.peltetia.lib.ford.progress.state.ProgressState;

public class ProgressTaskFactory extends DefaultStateFactory {

    @Override
    public ProgressState createState(int type, int extra) {
        switch (type) {
            case 8:
                return new ProgressTaskEight();
            case 9:
                return new ProgressTaskNine();
            default:
                return super.createState(type, extra);
        }
    }
}

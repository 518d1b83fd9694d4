/*
 * Callbacks that ReportPresenter uses to show a report's progress, loading state, success and
 * error message.
 */
package ir.quavilin.peltetia.universe.comment.report;

public interface ReportView2 {

    void showProgress();

    void showSuccess();

    void showError(String error);

    void setLoading(boolean loading);
}

/*
 * Loads a Division for a network element and hands it to the attached DivisionFragment. The last
 * result is kept, so a later load rebinds without another request. A result that arrives while no
 * view is attached is parked in pendingDivision and applied when a view attaches.
 */
package ir.quavilin.peltetia.universe.global.division;

import com.peltetia.lib.sword.Sword;
import com.peltetia.lib.sword.callback.SwordCallback;
import com.peltetia.lib.universe.core.element.common.NetworkElement;

import ir.quavilin.peltetia.app.util.Urls;

public class DivisionPresenter extends nucleus.presenter.Presenter implements SwordCallback {

	private NetworkElement element;
	private Division division;
	private Division pendingDivision;

	public DivisionPresenter(NetworkElement element) {
		this.element = element;
	}

	@Override
	protected void onTakeView(Object view) {
		attachView((DivisionFragment) view);
	}

	protected void attachView(DivisionFragment view) {
		super.onTakeView(view);
		// Replays a result that arrived while detached, then clears it so it is applied only once.
		if (pendingDivision != null) {
			setDivision(pendingDivision);
			pendingDivision = null;
		}
	}

	@Override
	public void onSuccess(Object view) {
		setDivision((Division) view);
	}

	public void load() {
		if (division == null) {
			fetchDivision();
		} else {
			setDivision(division);
		}
	}

	private void fetchDivision() {
		// Sends the request with this presenter as the callback, so onSuccess or onError receives
		// the outcome.
		Sword.fromRequestBuilder(Urls.getRequestBuilder(element), Division.class, this).build().execute();
	}

	public void retry() {
		fetchDivision();
	}

	public void setDivision(Division division) {
		this.division = division;
		DivisionFragment view = (DivisionFragment) getView();
		if (view == null) {
			pendingDivision = division;
			return;
		}
		// A null Division or one without tabs is reported as an error; the fragment binds only
		// when at least one tab exists.
		if (division != null && division.getOrderedTabs() != null && division.getOrderedTabs().size() != 0) {
			view.bind(division);
		} else {
			onError(new Exception("Bad division received from server"));
		}
	}

	@Override
	public void onError(Exception e) {
		e.printStackTrace();
		if (getView() != null) {
			((DivisionFragment) getView()).showError(e);
		}
	}
}

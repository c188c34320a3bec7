/*
 * Defines the presenter contract for the pre-order menu screen, with the view type fixed to
 * RecommendationView. It passes the use case, resources and parent presenter straight to
 * PreOrderRecommendationPresenter, and declares the streams and actions a concrete presenter must
 * supply.
 */
package preorder.menu;

import app.base.PreOrderRecommendationPresenter;
import app.base.RecommendationView;
import app.basket.BasketInfo;
import app.basket.MenuFilterGroup;
import app.basket.SelectedFilter;
import app.core.AppResources;
import app.listrows.ListRow;
import app.preorder.PreOrderPresenter;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

//******  Presenter ******//
public abstract class PreOrderPresenterBase extends PreOrderRecommendationPresenter<RecommendationView> {

    public PreOrderPresenterBase(final PreOrderUseCase preOrderUseCase, final AppResources resourceManager, final PreOrderPresenter parentPresenter) {
        super(preOrderUseCase, resourceManager, parentPresenter);
        // These null checks run after the super call, so the parent constructor receives the
        // arguments before they are checked.
        Intrinsics.checkNotNullParameter(preOrderUseCase, "preOrderUseCase");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(parentPresenter, "parentPresenter");
    }

    public abstract Observable<BasketInfo> observeOrderState();
    public abstract Observable<List<MenuFilterGroup>> observeFilters();
    public abstract Observable<List<SelectedFilter>> observeHierarchy();
    public abstract Observable<Boolean> observeCanSearch();
    /**
     * Implementations receive the raw query text here; whether it is long enough to search is
     * decided by the implementation.
     */
    public abstract void search(String query);
    /**
     * A BehaviorSubject is returned so implementations can push loading changes as well as expose
     * them.
     */
    public abstract BehaviorSubject<Boolean> loadingSubject();
    public abstract Observable<List<ListRow>> observeMenuResults();
}

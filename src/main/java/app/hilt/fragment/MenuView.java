package app.hilt.fragment;

import app.base.RecommendationView;
import app.basket.RecentOrder;

/**
 * The menu screen of one category group, as its presenter sees it.
 */
public interface MenuView extends RecommendationView {

    /** Opens a recent order so that its items can be picked again. */
    void showOrder(RecentOrder recentOrder);
}

/*
 * An Rx transformer that maps each emitted menu through sorted. That method rebuilds the MenuV4
 * with its options and category groups unchanged and its categories in their natural order.
 */
package app.mapper;

import com.dorvono.peppersdk.model.menu.MenuV4;
import com.dorvono.peppersdk.model.menu.MenuV4Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Puts a fetched menu's categories in their sort order.
 */
public class MenuMapper implements SingleTransformer<MenuV4, MenuV4> {

    @Override
    public SingleSource<MenuV4> apply(Single<MenuV4> upstream) {
        return upstream.map(MenuMapper::sorted);
    }

    public static MenuV4 sorted(MenuV4 menu) {
        // Sorting a copy leaves the input menu's own category list untouched.
        List<MenuV4Category> categories = new ArrayList<>(menu.getCategories());
        Collections.sort(categories);
        return new MenuV4(menu.getOptions(), categories, menu.getCategoryGroups());
    }
}

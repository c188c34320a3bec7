/*
 * Checks two rules of the home screen. LayoutType's companion maps marketing, primary-action,
 * favourites and awards modules to the carousel layout, and the other types tested, null included,
 * to the flow layout. ModuleIndexComparator orders modules by ascending index.
 */
package app.modules;

import static org.junit.Assert.assertEquals;

import app.core.LayoutType;

import com.dorvono.peppersdk.model.view.Module;
import com.dorvono.peppersdk.model.view.ModuleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The home screen lays modules out by type and shows them in index order. */
public class ModuleLayoutRulesTest {

    @Test
    public void bannerAndActionModulesScrollSidewaysOthersFlow() {
        LayoutType.Companion rules = LayoutType.companion;
        for (ModuleType type : Arrays.asList(ModuleType.MARKETING, ModuleType.PRIMARY_ACTION, ModuleType.FAVOURITES, ModuleType.AWARDS)) {
            // The type's name is the assertion message, so a failure names the module type.
            assertEquals(type.name(), LayoutType.CAROUSEL_LAYOUT, rules.fromModuleType(type));
        }
        for (ModuleType type : Arrays.asList(ModuleType.LOCATIONS, ModuleType.SECRET_DJ, ModuleType.LOYALTY_BALANCE, null)) {
            // String.valueOf is used because the last type is null, and name() would throw there.
            assertEquals(String.valueOf(type), LayoutType.FLOW_LAYOUT, rules.fromModuleType(type));
        }
    }

    @Test
    public void modulesSortByTheirIndex() {
        // Given indices 3, 0 and 1, out of order and with no module at 2, the list sorts to a, b,
        // c, which shows the comparator compares index values rather than positions.
        List<Module> modules = new ArrayList<>(Arrays.asList(module("c", 3), module("a", 0), module("b", 1)));
        modules.sort(new ModuleIndexComparator<>());
        assertEquals("a", modules.get(0).getId());
        assertEquals("b", modules.get(1).getId());
        assertEquals("c", modules.get(2).getId());
    }

    private static Module module(String id, int index) {
        // Only the id and the index vary, the id also fills the fourth argument, and the trailing
        // arguments are null.
        return new Module(id, index, ModuleType.MARKETING, id, null, null, null, null);
    }
}

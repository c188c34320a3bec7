/*
 * Concrete, member-less final subclass of BaseModuleFragment, the presenter type.
 */
package app.module.fragment;

public final class GeneratedModuleFragment extends BaseModuleFragment {
}

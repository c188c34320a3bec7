package app.hilt.fragment;

/**
 * Injects the fields of the pre-order menu: HiltMvpFragment casts its fragment component to this
 * type before injecting.
 */
public interface ItemSelectListener {
    void onItemSelected(PreOrderMainFragment fragment);
}

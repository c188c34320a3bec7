package sorting;

/**
 * Something that is ordered by a sort index.
 */
public interface Sortable {

    int getSort();

    void setSort(int sort);
}

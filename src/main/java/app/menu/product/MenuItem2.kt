package app.menu.product

/**
 * A row of the account menu: what it opens, its title, and whether a tap on it does anything
 * (the sign-up benefits row is a plain text row).
 */
data class MenuItem2(
    val type: MenuItemType,
    val title: String,
    val isClickable: Boolean
) {
    /** The row's stable id: one row per type. */
    val id: String
        get() = type.name

    enum class MenuItemType {
        HISTORY,
        PAYMENT_METHODS,
        USER_DETAILS,
        PREFERENCES,
        SIGN_UP_BENEFITS,
        LOGOUT
    }
}

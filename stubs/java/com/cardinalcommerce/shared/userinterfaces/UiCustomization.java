// Stands in for the Cardinal Mobile SDK (3-D Secure 2, com.cardinalcommerce:cardinalmobilesdk), which is served only from
// its vendor's repository, not Maven Central: called members only, no network.
package com.cardinalcommerce.shared.userinterfaces;

public final class UiCustomization {
}

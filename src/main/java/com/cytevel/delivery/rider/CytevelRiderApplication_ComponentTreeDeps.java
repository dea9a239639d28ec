/*
 * Declares an empty final class with no members and no state.
 */
package com.cytevel.delivery.rider;

public final class CytevelRiderApplication_ComponentTreeDeps {
}

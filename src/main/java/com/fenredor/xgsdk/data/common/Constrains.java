/*
 * Declares no members.
 */
package com.fenredor.xgsdk.data.common;

public interface Constrains {
}

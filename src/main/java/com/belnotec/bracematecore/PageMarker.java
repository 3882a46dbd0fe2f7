/*
 * Empty marker interface with no methods. It only tags the types that implement it.
 */
package com.belnotec.bracematecore;

public interface PageMarker {
}

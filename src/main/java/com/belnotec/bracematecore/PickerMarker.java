package com.belnotec.bracematecore;

/**
 * An interface with no members, so implementing it adds no behaviour.
 */
public interface PickerMarker {
}

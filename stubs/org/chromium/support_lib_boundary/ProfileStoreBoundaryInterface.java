// Stands in for the WebView support library's ProfileStoreBoundaryInterface.
package org.chromium.support_lib_boundary;

public interface ProfileStoreBoundaryInterface {
}

// Stands in for the monitoring server's resource group; only named as a list's element type here.
package org.hyperic.hq.authz.server.session;

public class ResourceGroup {
}

/*
 * Keeps a final reference to one RequestBuilder, set once at construction.
 */
package permission;

public final class ActivityHolder {
   public final RequestBuilder host;

   public ActivityHolder(RequestBuilder host) {
      this.host = host;
   }
}

/*
 * Keeps a final reference to one RequestBuilder, set once at construction.
 */
package permission;

public final class ProviderHolder {
   public final RequestBuilder host;

   public ProviderHolder(RequestBuilder host) {
      this.host = host;
   }
}

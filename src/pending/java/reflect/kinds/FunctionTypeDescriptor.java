/*
 * An h_2 subclass whose h result depends on the ordinal of the owning FunctionClass's
 * functionKind.
 */
package reflect.kinds;

import Fe.l;

import java.util.List;

import pd.n_2;
import pd.u_2;

import app.util.y7_2;

import ze.h_2;

public final class FunctionTypeDescriptor extends h_2 {
   @Override
   public List h() {
      FunctionClass functionClass = (FunctionClass)this.b;
      // Ordinal 0 passes false to y7_2.a, ordinal 1 passes true, and any other ordinal returns
      // u_2.T.
      int ordinal = functionClass.functionKind.ordinal();
      return ordinal != 0 ? ordinal != 1 ? u_2.T : n_2.h(y7_2.a(functionClass, true)) : n_2.h(y7_2.a(functionClass, false));
   }

   public FunctionTypeDescriptor(l storageManager, Ud.b_2 owner) {
      super(storageManager, owner);
   }
}

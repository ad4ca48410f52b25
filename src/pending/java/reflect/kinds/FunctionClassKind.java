/*
 * Four kinds of function classes, each pairing an o_2 class id with a name prefix. classIdFor
 * appends the arity to the prefix, so Function with arity 2 passes "Function2" to pe.f_2.e.
 */
package reflect.kinds;

import app.events.ClassIdFactory;

import Od.o_2;

public enum FunctionClassKind {
   Function(o_2.j, "Function"),
   SuspendFunction(o_2.e, "SuspendFunction"),
   KFunction(o_2.h, "KFunction"),
   KSuspendFunction(o_2.h, "KSuspendFunction");

   public static final ClassIdFactory FUNCTIONAL_CLASS_ID = new ClassIdFactory(7);
   public final pe.c_2 classId;
   public final String prefix;

   private FunctionClassKind(pe.c_2 classId, String prefix) {
      this.classId = classId;
      this.prefix = prefix;
   }

   public final pe.f_2 classIdFor(int arity) {
      StringBuilder builder = new StringBuilder();
      builder.append(this.prefix);
      builder.append(arity);
      return pe.f_2.e(builder.toString());
   }
}

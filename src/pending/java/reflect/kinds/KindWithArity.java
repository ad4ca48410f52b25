/*
 * Pairs a FunctionClassKind with an arity as a value. Two instances are equal when both kind and
 * arity match, and hashing and toString use both fields.
 */
package reflect.kinds;

public final class KindWithArity {
   public final int arity;
   public final FunctionClassKind kind;

   public KindWithArity(FunctionClassKind kind, int arity) {
      this.kind = kind;
      this.arity = arity;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KindWithArity)) {
         return false;
      } else {
         KindWithArity that = (KindWithArity)other;
         if (this.kind != that.kind) {
            return false;
         } else {
            return this.arity == that.arity;
         }
      }
   }

   @Override
   public int hashCode() {
      // The kind's hash times 31, plus the arity. For a fixed kind, arities 2 and 3 hash one
      // apart.
      return Integer.hashCode(this.arity) + this.kind.hashCode() * 31;
   }

   @Override
   public String toString() {
      // Produces, for example, KindWithArity(kind=Function, arity=2).
      StringBuilder builder = new StringBuilder("KindWithArity(kind=");
      builder.append(this.kind);
      builder.append(", arity=");
      builder.append(this.arity);
      builder.append(')');
      return builder.toString();
   }
}

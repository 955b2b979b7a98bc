/*
 * Runs its lookups once, in the static initializer, over the public methods of Throwable, and
 * publishes the addSuppressed match in addSuppressedMethod.
 */
package util.reflect;

import java.lang.reflect.Method;

import runtime.Checks;

// Looks up Throwable.addSuppressed(Throwable) reflectively; null when it is not available.
public abstract class ThrowableMethods {
    public static final Method addSuppressedMethod;

    static {
        Method getSuppressedMethod;
        Method[] publicMethods = Throwable.class.getMethods();
        Checks.checkNotNull(publicMethods);
        Method found = null;
        int index = 0;
        for(int length = publicMethods.length; index < length; ++index) {
            Method candidate = publicMethods[index];
            if(Checks.areEqual(candidate.getName(), "addSuppressed")) {
                Class[] parameterTypes = candidate.getParameterTypes();
                Checks.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // A method matches only if it has exactly one parameter of type Throwable. With
                // zero or several parameters the left side is null, which never equals
                // Throwable.class. The first match ends the scan.
                if(Checks.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    found = candidate;
                    break;
                }
            }
        }

        addSuppressedMethod = found;
        // The getSuppressed lookup result is not kept
        int position = 0;
        int count = publicMethods.length;
        while(true) {
            if(position >= count) {
                getSuppressedMethod = null;
                break;
            }

            Method method = publicMethods[position];
            String methodName = method.getName();
            // This scan matches by name alone, whatever the parameters.
            if(Checks.areEqual(methodName, "getSuppressed")) {
                getSuppressedMethod = method;
                break;
            }

            ++position;
        }
    }
}

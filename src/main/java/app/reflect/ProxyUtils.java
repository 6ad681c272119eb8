/*
 * Reflection helpers that build a dynamic proxy for one interface and forward each call to a
 * target object, resolving the method through the target's own class loader.
 * createInvocationHandler wraps the target, and newProxy builds the proxy from that handler; each
 * returns null when given null. containsWithDevSuffix also accepts a ":dev" suffix on debug
 * builds.
 */
package app.reflect;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

public abstract class ProxyUtils {

    public static Object newProxy(Class proxyInterface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // The proxy class is defined in this utility's loader, so the interface must be visible
        // from it.
        ClassLoader loader = ProxyUtils.class.getClassLoader();
        Object proxy = Proxy.newProxyInstance(loader, new Class[]{proxyInterface}, handler);
        return proxyInterface.cast(proxy);
    }

    // On eng/userdebug builds a name with the ":dev" suffix matches as well.
    public static boolean containsWithDevSuffix(Collection names, String name) {
        if (names.contains(name)) {
            return true;
        }
        if (!isDebugBuild()) {
            return false;
        }
        return names.contains(name + ":dev");
    }

    public static InvocationHandler createInvocationHandler(Object target) {
        if (target == null) {
            return null;
        }
        return new DelegatingHandler(target);
    }

    /**
     * Loads and initialises the declaring class by name through the given loader, then looks up a
     * method with the same name and parameter types. getDeclaredMethod finds only methods declared
     * on that class, so an inherited method throws NoSuchMethodException.
     */
    public static Method resolveMethod(Method source, ClassLoader loader) throws ClassNotFoundException, NoSuchMethodException {
        String className = source.getDeclaringClass().getName();
        Class<?> targetClass = Class.forName(className, true, loader);
        Class[] paramTypes = source.getParameterTypes();
        String name = source.getName();
        return targetClass.getDeclaredMethod(name, paramTypes);
    }

    private static boolean isDebugBuild() {
        String type = Build.TYPE;
        return "eng".equals(type)
                || "userdebug".equals(type);
    }

    // Forwards each call to the same method as loaded by the target's class loader.
    private static class DelegatingHandler implements InvocationHandler {
        private final Object target;

        public DelegatingHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The method is resolved again on every call; nothing is cached.
            ClassLoader loader = target.getClass().getClassLoader();
            try {
                Method resolved = ProxyUtils.resolveMethod(method, loader);
                return resolved.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwraps the target's own exception so the proxy's caller sees it directly rather
                // than the reflection wrapper.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Any other reflective failure, such as a missing class or method, reaches the
                // caller as an unchecked exception.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}

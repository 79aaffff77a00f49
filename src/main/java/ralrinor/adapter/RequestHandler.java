/*
 * Adapts a Jetty handler so that its overridable methods are answered by functions in the Clojure
 * namespace ralrinor.instrumented-jetty, each found by the method name with a leading hyphen.
 * Loading the class loads that namespace and then interns one Var per method. The constructor
 * calls -init with the properties map and keeps the second element of its result in the handler
 * field, which the functions can reach through the instance they receive as their first argument.
 * The other methods read their Var at call time, pass this and their own arguments, and convert
 * the result to the Java return type. Most of them fall back to the superclass when the Var is
 * unbound, but handle has no such fallback.
 */
package ralrinor.adapter;

import clojure.lang.IFn;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Map;

/**
 * Extending AbstractHandler lets a Jetty Server install an instance as its request handler, while
 * every decision below is delegated to the namespace's functions.
 */
public class RequestHandler extends org.eclipse.jetty.server.handler.AbstractHandler {

    static {
        // Runs once when the class initialises, before the Var fields below, because static
        // initialisers execute in textual order. That way the namespace's functions are already
        // defined when the fields intern them. If loading fails, class initialisation fails and no
        // instance can be created.
        // Hyphens in a namespace name map to underscores in its file name, so
        // ralrinor.instrumented-jetty loads from ralrinor/instrumented_jetty. No extension is
        // given because load picks the source or the compiled form itself.
        RT.var("clojure.core", "load").invoke("/ralrinor/instrumented_jetty");
    }

    /**
     * The superclass is built with no arguments, so the first element of the -init result is never
     * used here. Example: if -init returns [[] {:count 0}], handler ends up holding {:count 0}. If
     * -init returns a vector shorter than two elements, RT.nth throws and construction fails.
     */
    public RequestHandler(Map props) {
	super();
	// The Var is checked at construction time, so -init must already be bound once the namespace
	// has loaded in the static block. An unbound Var yields null here and leads to the exception
	// below.
	Object initFn = initVar.isBound() ? initVar.get() : null;
	if (initFn == null)
	    throw new UnsupportedOperationException("ralrinor.instrumented-jetty/-init not defined");
	// -init receives only props and not the new instance, so it cannot reach this object; the
	// handler field is assigned only after -init returns.
	Object res  = ((IFn)(initFn)).invoke(props);
	// -init returns [superclass-args state]; the state is the second element
	handler = RT.nth(res,1);
    }

    /**
     * Set once from the -init result and never reassigned, this is the only per-instance state the
     * class keeps. Because it is final, any state that must change between calls has to live
     * inside a mutable value held here.
     */
    public final Object handler;


    /**
     * Each Var is read again on every call rather than cached as a function. Redefining a function
     * in the namespace therefore changes the behaviour of instances that already exist, and an
     * unbound Var falls back to the superclass method, except -handle, which throws as -init does.
     */
    private static final Var initVar = Var.internPrivate("ralrinor.instrumented-jetty", "-init");
    /**
     * Var.internPrivate finds or creates each Var, so a name that matches no defined function
     * still yields a Var, only unbound. Its method then quietly takes the superclass path without
     * raising any error.
     */
    private static final Var stopVar = Var.internPrivate("ralrinor.instrumented-jetty", "-stop");
    private static final Var addLifeCycleListenerVar = Var.internPrivate("ralrinor.instrumented-jetty", "-addLifeCycleListener");
    private static final Var isStoppedVar = Var.internPrivate("ralrinor.instrumented-jetty", "-isStopped");
    private static final Var setStopTimeoutVar = Var.internPrivate("ralrinor.instrumented-jetty", "-setStopTimeout");
    private static final Var handleVar = Var.internPrivate("ralrinor.instrumented-jetty", "-handle");
    private static final Var updateBeanVar = Var.internPrivate("ralrinor.instrumented-jetty", "-updateBean");
    private static final Var addManagedVar = Var.internPrivate("ralrinor.instrumented-jetty", "-addManaged");
    private static final Var removeEventListenerVar = Var.internPrivate("ralrinor.instrumented-jetty", "-removeEventListener");
    private static final Var getServerVar = Var.internPrivate("ralrinor.instrumented-jetty", "-getServer");
    private static final Var containsVar = Var.internPrivate("ralrinor.instrumented-jetty", "-contains");
    private static final Var dumpThisVar = Var.internPrivate("ralrinor.instrumented-jetty", "-dumpThis");
    private static final Var setBeansVar = Var.internPrivate("ralrinor.instrumented-jetty", "-setBeans");
    private static final Var removeBeanVar = Var.internPrivate("ralrinor.instrumented-jetty", "-removeBean");
    private static final Var toStringVar = Var.internPrivate("ralrinor.instrumented-jetty", "-toString");
    private static final Var doStopVar = Var.internPrivate("ralrinor.instrumented-jetty", "-doStop");
    private static final Var getBeansVar = Var.internPrivate("ralrinor.instrumented-jetty", "-getBeans");
    private static final Var getStateVar = Var.internPrivate("ralrinor.instrumented-jetty", "-getState");
    private static final Var addBeanVar = Var.internPrivate("ralrinor.instrumented-jetty", "-addBean");
    private static final Var destroyVar = Var.internPrivate("ralrinor.instrumented-jetty", "-destroy");
    private static final Var getStopTimeoutVar = Var.internPrivate("ralrinor.instrumented-jetty", "-getStopTimeout");
    private static final Var isStoppingVar = Var.internPrivate("ralrinor.instrumented-jetty", "-isStopping");
    private static final Var isStartedVar = Var.internPrivate("ralrinor.instrumented-jetty", "-isStarted");
    private static final Var startVar = Var.internPrivate("ralrinor.instrumented-jetty", "-start");
    private static final Var updateBeansVar = Var.internPrivate("ralrinor.instrumented-jetty", "-updateBeans");
    private static final Var dumpVar = Var.internPrivate("ralrinor.instrumented-jetty", "-dump");
    private static final Var dumpBeansVar = Var.internPrivate("ralrinor.instrumented-jetty", "-dumpBeans");
    private static final Var isStartingVar = Var.internPrivate("ralrinor.instrumented-jetty", "-isStarting");
    private static final Var setServerVar = Var.internPrivate("ralrinor.instrumented-jetty", "-setServer");
    private static final Var cloneVar = Var.internPrivate("ralrinor.instrumented-jetty", "-clone");
    private static final Var isRunningVar = Var.internPrivate("ralrinor.instrumented-jetty", "-isRunning");
    private static final Var manageVar = Var.internPrivate("ralrinor.instrumented-jetty", "-manage");
    private static final Var hashCodeVar = Var.internPrivate("ralrinor.instrumented-jetty", "-hashCode");
    private static final Var isManagedVar = Var.internPrivate("ralrinor.instrumented-jetty", "-isManaged");
    private static final Var removeLifeCycleListenerVar = Var.internPrivate("ralrinor.instrumented-jetty", "-removeLifeCycleListener");
    private static final Var removeBeansVar = Var.internPrivate("ralrinor.instrumented-jetty", "-removeBeans");
    private static final Var doStartVar = Var.internPrivate("ralrinor.instrumented-jetty", "-doStart");
    private static final Var addEventListenerVar = Var.internPrivate("ralrinor.instrumented-jetty", "-addEventListener");
    private static final Var isFailedVar = Var.internPrivate("ralrinor.instrumented-jetty", "-isFailed");
    private static final Var dumpStdErrVar = Var.internPrivate("ralrinor.instrumented-jetty", "-dumpStdErr");
    private static final Var equalsVar = Var.internPrivate("ralrinor.instrumented-jetty", "-equals");
    private static final Var unmanageVar = Var.internPrivate("ralrinor.instrumented-jetty", "-unmanage");
    private static final Var getBeanVar = Var.internPrivate("ralrinor.instrumented-jetty", "-getBean");

    /**
     * These Vars serve the overloaded methods, and each name appends the parameter types to the
     * method name, or -void for none. For example, getBeans(Class) looks for -getBeans-Class
     * before falling back to the shared -getBeans.
     */
    private static final Var getBeansClassVar = Var.internPrivate("ralrinor.instrumented-jetty", "-getBeans-Class");
    private static final Var getBeansVoidVar = Var.internPrivate("ralrinor.instrumented-jetty", "-getBeans-void");
    private static final Var addBeanWithFlagVar = Var.internPrivate("ralrinor.instrumented-jetty", "-addBean-Object-boolean");
    private static final Var addBeanObjectVar = Var.internPrivate("ralrinor.instrumented-jetty", "-addBean-Object");
    private static final Var dumpVoidVar = Var.internPrivate("ralrinor.instrumented-jetty", "-dump-void");
    private static final Var dumpAppendableStringVar = Var.internPrivate("ralrinor.instrumented-jetty", "-dump-Appendable-String");
    private static final Var dumpAppendableVar = Var.internPrivate("ralrinor.instrumented-jetty", "-dump-Appendable");

    /**
     * A bound -start receives this and the child LifeCycle, and it replaces the superclass call
     * entirely. The child is therefore started only if the function does it.
     */
    public void start(org.eclipse.jetty.util.component.LifeCycle arg1) throws Exception {

	    Object startFn = startVar.isBound() ? startVar.get() : null;
        if (startFn == null) {
    	    super.start(arg1);
       } else 
           ((IFn)(startFn)).invoke(this,arg1);
    }

    /**
     * The listener reaches the function unchanged. While -addEventListener is bound, nothing is
     * registered through the superclass unless the function does so itself.
     */
    public void addEventListener(org.eclipse.jetty.util.component.Container.Listener arg1) {

	    Object addEventListenerFn = addEventListenerVar.isBound() ? addEventListenerVar.get() : null;
        if (addEventListenerFn == null) {
    	    super.addEventListener(arg1);
       } else 
           ((IFn)(addEventListenerFn)).invoke(this,arg1);
    }

    // Overloaded methods prefer the arity-specific function and fall back to the generic one.
    public java.util.Collection getBeans(java.lang.Class arg1) {
    	// A shared -getBeans is called with one argument (this) from getBeans() and with two
    	// (this, class) from here, so it must accept both arities. Its result is cast to
    	// Collection, and any other type throws ClassCastException.
    	Object getBeansClassFn = getBeansClassVar.isBound() ? getBeansClassVar.get() : null;
		if (getBeansClassFn != null) 
			return (java.util.Collection) ((IFn)(getBeansClassFn)).invoke(this,arg1);
		else {
			Object getBeansFn = getBeansVar.isBound() ? getBeansVar.get() : null;
			if (getBeansFn == null)
    	    	return super.getBeans(arg1);
       		else 
            	return (java.util.Collection) ((IFn)(getBeansFn)).invoke(this,arg1);
       }
    }

    /**
     * The shared -dump serves all three dump overloads and is called with one, two or three
     * arguments: this alone here, then an Appendable, then an Appendable and a String. Only this
     * overload uses its return value, which is cast to String.
     */
    public java.lang.String dump() {

	    Object dumpVoidFn = dumpVoidVar.isBound() ? dumpVoidVar.get() : null;
		if (dumpVoidFn != null) 
			return (java.lang.String) ((IFn)(dumpVoidFn)).invoke(this);
		else {
			Object dumpFn = dumpVar.isBound() ? dumpVar.get() : null;
			if (dumpFn == null)
    	    	return super.dump();
       		else 
            	return (java.lang.String) ((IFn)(dumpFn)).invoke(this);
       }
    }

    /**
     * A bound -destroy replaces super.destroy() outright; the superclass destroy runs only while
     * the Var is unbound.
     */
    public void destroy() {

	    Object destroyFn = destroyVar.isBound() ? destroyVar.get() : null;
        if (destroyFn == null) {
    	    super.destroy();
       } else 
           ((IFn)(destroyFn)).invoke(this);
    }

    /**
     * Numbers.num boxes the primitive long as a java.lang.Long, so the function sees an ordinary
     * Clojure integer; for example, 5000 arrives as the Long 5000.
     */
    public void setStopTimeout(long arg1) {

	    Object setStopTimeoutFn = setStopTimeoutVar.isBound() ? setStopTimeoutVar.get() : null;
        if (setStopTimeoutFn == null) {
    	    super.setStopTimeout(arg1);
       } else 
           ((IFn)(setStopTimeoutFn)).invoke(this,Numbers.num(arg1));
    }

    /**
     * Functions behind boolean methods must return a java.lang.Boolean. Nil makes booleanValue
     * throw NullPointerException, and any other type, even a truthy one, fails the cast with
     * ClassCastException. The same rule holds for every boolean method below, including both
     * addBean overloads, which unbox their casts.
     */
    public boolean isStarting() {

	    Object isStartingFn = isStartingVar.isBound() ? isStartingVar.get() : null;
        if (isStartingFn == null) 
    	    return super.isStarting();
       else 
           return ((Boolean)((IFn)(isStartingFn)).invoke(this)).booleanValue();
    }

    /**
     * With -dumpStdErr bound, nothing is written to standard error unless the function writes it.
     */
    public void dumpStdErr() {

	    Object dumpStdErrFn = dumpStdErrVar.isBound() ? dumpStdErrVar.get() : null;
        if (dumpStdErrFn == null) {
    	    super.dumpStdErr();
       } else 
           ((IFn)(dumpStdErrFn)).invoke(this);
    }

    /**
     * The child LifeCycle is passed unchanged; a bound function decides on its own whether the
     * child becomes managed.
     */
    public void addManaged(org.eclipse.jetty.util.component.LifeCycle arg1) {

	    Object addManagedFn = addManagedVar.isBound() ? addManagedVar.get() : null;
        if (addManagedFn == null) {
    	    super.addManaged(arg1);
       } else 
           ((IFn)(addManagedFn)).invoke(this,arg1);
    }

    /**
     * A bound -dump-Appendable-String, or failing that the shared -dump, gets this, the Appendable
     * and the String. Any return value is discarded, and an IOException thrown inside the function
     * propagates to the caller unchanged.
     */
    public void dump(java.lang.Appendable arg1, java.lang.String arg2) throws java.io.IOException {
    	Object dumpAppendableStringFn = dumpAppendableStringVar.isBound() ? dumpAppendableStringVar.get() : null;
		if (dumpAppendableStringFn != null) 
			((IFn)(dumpAppendableStringFn)).invoke(this,arg1, arg2);
		else {
			Object dumpFn = dumpVar.isBound() ? dumpVar.get() : null;
			if (dumpFn == null)
    	    	super.dump(arg1, arg2);
       		else 
            	((IFn)(dumpFn)).invoke(this,arg1, arg2);
       }
    }

    /**
     * With -equals bound, equality is whatever the function returns. Object's contract then
     * expects -hashCode to agree, so that equal instances hash alike in collections such as
     * HashMap and HashSet.
     */
    public boolean equals(java.lang.Object arg1) {

	    Object equalsFn = equalsVar.isBound() ? equalsVar.get() : null;
        if (equalsFn == null) 
    	    return super.equals(arg1);
       else 
           return ((Boolean)((IFn)(equalsFn)).invoke(this,arg1)).booleanValue();
    }

    /**
     * This mirrors start(LifeCycle): the bound function, not the superclass, decides whether the
     * child gets stopped.
     */
    public void stop(org.eclipse.jetty.util.component.LifeCycle arg1) throws Exception {

	    Object stopFn = stopVar.isBound() ? stopVar.get() : null;
        if (stopFn == null) {
    	    super.stop(arg1);
       } else 
           ((IFn)(stopFn)).invoke(this,arg1);
    }

    /**
     * As with the other listener methods, a bound function takes over removal completely.
     */
    public void removeLifeCycleListener(org.eclipse.jetty.util.component.LifeCycle.Listener arg1) {

	    Object removeLifeCycleListenerFn = removeLifeCycleListenerVar.isBound() ? removeLifeCycleListenerVar.get() : null;
        if (removeLifeCycleListenerFn == null) {
    	    super.removeLifeCycleListener(arg1);
       } else 
           ((IFn)(removeLifeCycleListenerFn)).invoke(this,arg1);
    }

    public boolean isStopping() {

	    Object isStoppingFn = isStoppingVar.isBound() ? isStoppingVar.get() : null;
        if (isStoppingFn == null) 
    	    return super.isStopping();
       else 
           return ((Boolean)((IFn)(isStoppingFn)).invoke(this)).booleanValue();
    }

    /**
     * Arguments reach -handle in Jetty's order: this, the target, the base Request, then the
     * servlet request and response. The function's return value is ignored, so the function itself
     * must record the outcome, for example by marking the base Request handled, and any exception
     * it throws reaches Jetty unchanged.
     */
    public void handle(java.lang.String arg1, org.eclipse.jetty.server.Request arg2, javax.servlet.http.HttpServletRequest arg3, javax.servlet.http.HttpServletResponse arg4) throws java.io.IOException, javax.servlet.ServletException {

	    Object handleFn = handleVar.isBound() ? handleVar.get() : null;
        if (handleFn == null) {
    	    throw new UnsupportedOperationException("ralrinor.instrumented-jetty/-handle not defined");
       } else 
           ((IFn)(handleFn)).invoke(this,arg1,arg2,arg3,arg4);
    }

    /**
     * The old and new bean are passed in that order, unchanged.
     */
    public void updateBean(java.lang.Object arg1, java.lang.Object arg2) {

	    Object updateBeanFn = updateBeanVar.isBound() ? updateBeanVar.get() : null;
        if (updateBeanFn == null) {
    	    super.updateBean(arg1,arg2);
       } else 
           ((IFn)(updateBeanFn)).invoke(this,arg1,arg2);
    }

    public boolean isRunning() {

	    Object isRunningFn = isRunningVar.isBound() ? isRunningVar.get() : null;
        if (isRunningFn == null) 
    	    return super.isRunning();
       else 
           return ((Boolean)((IFn)(isRunningFn)).invoke(this)).booleanValue();
    }

    public void dumpThis(java.lang.Appendable arg1) throws java.io.IOException {

	    Object dumpThisFn = dumpThisVar.isBound() ? dumpThisVar.get() : null;
        if (dumpThisFn == null) {
    	    super.dumpThis(arg1);
       } else 
           ((IFn)(dumpThisFn)).invoke(this,arg1);
    }

    /**
     * The primitive flag is boxed to Boolean.TRUE or Boolean.FALSE so the function sees a Clojure
     * boolean. Without -addBean-Object-boolean, the shared -addBean is called with three arguments
     * (this, bean, flag), so it needs that arity as well as the two-argument one used by
     * addBean(Object).
     */
    public boolean addBean(java.lang.Object arg1, boolean arg2) {

		Object addBeanWithFlagFn = addBeanWithFlagVar.isBound() ? addBeanWithFlagVar.get() : null;
		if (addBeanWithFlagFn != null) 
			return (Boolean) ((IFn)(addBeanWithFlagFn)).invoke(this,arg1,(arg2 ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE));
		else {
			Object addBeanFn = addBeanVar.isBound() ? addBeanVar.get() : null;
			if (addBeanFn == null)
    	    	return super.addBean(arg1, arg2);
       		else 
            	return (Boolean) ((IFn)(addBeanFn)).invoke(this,arg1, (arg2 ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE));
       }
    }

    /**
     * The cast means a function returning a keyword or a number throws ClassCastException, while
     * nil passes the cast and comes back as null.
     */
    public java.lang.String toString() {

	    Object toStringFn = toStringVar.isBound() ? toStringVar.get() : null;
        if (toStringFn == null) 
    	    return super.toString();
       else 
           return (java.lang.String)((IFn)(toStringFn)).invoke(this);
    }

    public boolean isManaged(java.lang.Object arg1) {

	    Object isManagedFn = isManagedVar.isBound() ? isManagedVar.get() : null;
        if (isManagedFn == null) 
    	    return super.isManaged(arg1);
       else 
           return ((Boolean)((IFn)(isManagedFn)).invoke(this,arg1)).booleanValue();
    }

    public boolean addBean(java.lang.Object arg1) {

		// Without -addBean-Object, -addBean is called with two arguments, the fewest of the two
		// addBean overloads.
		Object addBeanObjectFn = addBeanObjectVar.isBound() ? addBeanObjectVar.get() : null;
		if (addBeanObjectFn != null) 
			return (Boolean) ((IFn)(addBeanObjectFn)).invoke(this,arg1);
		else {
			Object addBeanFn = addBeanVar.isBound() ? addBeanVar.get() : null;
			if (addBeanFn == null)
    	    	return super.addBean(arg1);
       		else 
            	return (Boolean) ((IFn)(addBeanFn)).invoke(this,arg1);
       }
    }

    public boolean isFailed() {

	    Object isFailedFn = isFailedVar.isBound() ? isFailedVar.get() : null;
        if (isFailedFn == null) 
    	    return super.isFailed();
       else 
           return ((Boolean)((IFn)(isFailedFn)).invoke(this)).booleanValue();
    }

    public void manage(java.lang.Object arg1) {

	    Object manageFn = manageVar.isBound() ? manageVar.get() : null;
        if (manageFn == null) {
    	    super.manage(arg1);
       } else 
           ((IFn)(manageFn)).invoke(this,arg1);
    }

    public void addLifeCycleListener(org.eclipse.jetty.util.component.LifeCycle.Listener arg1) {

	    Object addLifeCycleListenerFn = addLifeCycleListenerVar.isBound() ? addLifeCycleListenerVar.get() : null;
        if (addLifeCycleListenerFn == null) {
    	    super.addLifeCycleListener(arg1);
       } else 
           ((IFn)(addLifeCycleListenerFn)).invoke(this,arg1);
    }

    /**
     * The whole collection is handed over as is, and a bound -setBeans replaces the superclass
     * handling of it.
     */
    public void setBeans(java.util.Collection arg1) {

	    Object setBeansFn = setBeansVar.isBound() ? setBeansVar.get() : null;
        if (setBeansFn == null) {
    	    super.setBeans(arg1);
       } else 
           ((IFn)(setBeansFn)).invoke(this,arg1);
    }

    /**
     * Any Number is accepted and narrowed with intValue, which keeps the low 32 bits of a long.
     * For example, a function returning 4294967297 yields 1.
     */
    public int hashCode() {

	    Object hashCodeFn = hashCodeVar.isBound() ? hashCodeVar.get() : null;
        if (hashCodeFn == null) 
    	    return super.hashCode();
       else 
           return ((Number)((IFn)(hashCodeFn)).invoke(this)).intValue();
    }

    public void unmanage(java.lang.Object arg1) {

	    Object unmanageFn = unmanageVar.isBound() ? unmanageVar.get() : null;
        if (unmanageFn == null) {
    	    super.unmanage(arg1);
       } else 
           ((IFn)(unmanageFn)).invoke(this,arg1);
    }

    /**
     * The function's result is returned with no cast or check, so callers get whatever object
     * -clone produces, which need not be a RequestHandler.
     */
    @Override
    public java.lang.Object clone() throws CloneNotSupportedException {

	    Object cloneFn = cloneVar.isBound() ? cloneVar.get() : null;
        if (cloneFn == null) 
    	    return super.clone();
       else 
           return ((IFn)(cloneFn)).invoke(this);
    }

    public boolean isStopped() {

	    Object isStoppedFn = isStoppedVar.isBound() ? isStoppedVar.get() : null;
        if (isStoppedFn == null) 
    	    return super.isStopped();
       else 
           return ((Boolean)((IFn)(isStoppedFn)).invoke(this)).booleanValue();
    }

    public boolean contains(java.lang.Object arg1) {

	    Object containsFn = containsVar.isBound() ? containsVar.get() : null;
        if (containsFn == null) 
    	    return super.contains(arg1);
       else 
           return ((Boolean)((IFn)(containsFn)).invoke(this,arg1)).booleanValue();
    }

    /**
     * Any Number works because longValue narrows it: a Double 1500.7 becomes 1500, and a Long
     * passes through unchanged.
     */
    public long getStopTimeout() {

	    Object getStopTimeoutFn = getStopTimeoutVar.isBound() ? getStopTimeoutVar.get() : null;
        if (getStopTimeoutFn == null) 
    	    return super.getStopTimeout();
       else 
           return ((Number)((IFn)(getStopTimeoutFn)).invoke(this)).longValue();
    }

    /**
     * With no arguments beyond this, a bound -removeBeans decides alone which beans, if any, are
     * removed.
     */
    public void removeBeans() {

	    Object removeBeansFn = removeBeansVar.isBound() ? removeBeansVar.get() : null;
        if (removeBeansFn == null) {
    	    super.removeBeans();
       } else 
           ((IFn)(removeBeansFn)).invoke(this);
    }

    /**
     * A bound -setServer replaces the superclass assignment, so getServer returns this server only
     * if -getServer or the function itself keeps it consistent.
     */
    public void setServer(org.eclipse.jetty.server.Server arg1) {

	    Object setServerFn = setServerVar.isBound() ? setServerVar.get() : null;
        if (setServerFn == null) {
    	    super.setServer(arg1);
       } else 
           ((IFn)(setServerFn)).invoke(this,arg1);
    }

    /**
     * The Collection array arrives in the function as a Java array rather than a Clojure sequence,
     * so the function has to index or seq over it itself.
     */
    public void dumpBeans(java.lang.Appendable arg1, java.lang.String arg2, java.util.Collection[] arg3) throws java.io.IOException {

	    Object dumpBeansFn = dumpBeansVar.isBound() ? dumpBeansVar.get() : null;
        if (dumpBeansFn == null) {
    	    super.dumpBeans(arg1,arg2,arg3);
       } else 
           ((IFn)(dumpBeansFn)).invoke(this,arg1,arg2,arg3);
    }

    /**
     * The result is cast to Server: nil becomes null, and any other type throws
     * ClassCastException.
     */
    public org.eclipse.jetty.server.Server getServer() {

	    Object getServerFn = getServerVar.isBound() ? getServerVar.get() : null;
        if (getServerFn == null) 
    	    return super.getServer();
       else 
           return (org.eclipse.jetty.server.Server)((IFn)(getServerFn)).invoke(this);
    }

    /**
     * Unlike getBeans, this method has no arity-specific Var. The result goes back uncast, so it
     * is an instance of arg1 only if the function makes it one.
     */
    public java.lang.Object getBean(java.lang.Class arg1) {

	    Object getBeanFn = getBeanVar.isBound() ? getBeanVar.get() : null;
        if (getBeanFn == null) 
    	    return super.getBean(arg1);
       else 
           return ((IFn)(getBeanFn)).invoke(this,arg1);
    }

    /**
     * Both arrays are passed as Java arrays, in old-then-new order.
     */
    public void updateBeans(java.lang.Object[] arg1, java.lang.Object[] arg2) {

	    Object updateBeansFn = updateBeansVar.isBound() ? updateBeansVar.get() : null;
        if (updateBeansFn == null) {
    	    super.updateBeans(arg1,arg2);
       } else 
           ((IFn)(updateBeansFn)).invoke(this,arg1,arg2);
    }

    /**
     * Only this is passed, so a shared -getBeans also needs its single-argument arity, alongside
     * the two-argument call from getBeans(Class).
     */
    public java.util.Collection getBeans() {

		Object getBeansVoidFn = getBeansVoidVar.isBound() ? getBeansVoidVar.get() : null;
		if (getBeansVoidFn != null) 
			return (java.util.Collection) ((IFn)(getBeansVoidFn)).invoke(this);
		else {
			Object getBeansFn = getBeansVar.isBound() ? getBeansVar.get() : null;
			if (getBeansFn == null)
    	    	return super.getBeans();
       		else 
            	return (java.util.Collection) ((IFn)(getBeansFn)).invoke(this);
       }
    }

    public void removeEventListener(org.eclipse.jetty.util.component.Container.Listener arg1) {

	    Object removeEventListenerFn = removeEventListenerVar.isBound() ? removeEventListenerVar.get() : null;
        if (removeEventListenerFn == null) {
    	    super.removeEventListener(arg1);
       } else 
           ((IFn)(removeEventListenerFn)).invoke(this,arg1);
    }

    /**
     * The same String cast rule as toString applies: nil gives null, and any other non-string type
     * throws.
     */
    public String getState() {

	    Object getStateFn = getStateVar.isBound() ? getStateVar.get() : null;
        if (getStateFn == null) 
    	    return super.getState();
       else 
           return (java.lang.String)((IFn)(getStateFn)).invoke(this);
    }

    /**
     * The shared -dump receives two arguments here, and unlike dump() its return value is
     * discarded.
     */
    public void dump(java.lang.Appendable arg1) throws java.io.IOException {
    	Object dumpAppendableFn = dumpAppendableVar.isBound() ? dumpAppendableVar.get() : null;
		if (dumpAppendableFn != null) 
			((IFn)(dumpAppendableFn)).invoke(this,arg1);
		else {
			Object dumpFn = dumpVar.isBound() ? dumpVar.get() : null;
			if (dumpFn == null)
    	    	super.dump(arg1);
       		else 
            	((IFn)(dumpFn)).invoke(this,arg1);
       }
    }

    public boolean removeBean(java.lang.Object arg1) {

	    Object removeBeanFn = removeBeanVar.isBound() ? removeBeanVar.get() : null;
        if (removeBeanFn == null) 
    	    return super.removeBean(arg1);
       else 
           return ((Boolean)((IFn)(removeBeanFn)).invoke(this,arg1)).booleanValue();
    }

    public boolean isStarted() {

	    Object isStartedFn = isStartedVar.isBound() ? isStartedVar.get() : null;
        if (isStartedFn == null) 
    	    return super.isStarted();
       else 
           return ((Boolean)((IFn)(isStartedFn)).invoke(this)).booleanValue();
    }

    /**
     * A bound -doStop replaces super.doStop() outright rather than wrapping it. Nothing here calls
     * the superclass step while the function is bound, so any work it would do must come from the
     * function.
     */
    public void doStop() throws Exception {

	    Object doStopFn = doStopVar.isBound() ? doStopVar.get() : null;
        if (doStopFn == null) {
    	    super.doStop();
       } else 
           ((IFn)(doStopFn)).invoke(this);
    }

    /**
     * The same rule as doStop applies: while -doStart is bound, super.doStart() is not called from
     * here. Whatever the superclass does on start is skipped unless the function reproduces it.
     */
    public void doStart() throws Exception {

	    Object doStartFn = doStartVar.isBound() ? doStartVar.get() : null;
        if (doStartFn == null) {
    	    super.doStart();
       } else 
           ((IFn)(doStartFn)).invoke(this);
    }

}

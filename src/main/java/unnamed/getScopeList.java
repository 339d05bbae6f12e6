/*
 * Abstract value holding a name, a binding-failure resolution and three task-related parts,
 * created through the nested builder write, whose setters return the builder for chaining and
 * whose build() produces the value.
 */
package unnamed;

abstract class getScopeList {

    public abstract static class write {
        public abstract getScopeList build();

        public abstract write setBindingFailure(BindingFailedResolution bindingFailedResolution);

        public abstract write setName(String str);

        abstract write setNotifyUpdate(notifyUpdateResult<?, byte[]> notifyupdateresult);

        abstract write setPostTask(postTask<?> posttask);

        abstract write setRemoveTask(removeTask removetask);
    }

    abstract postTask<?> getPostTask();

    abstract notifyUpdateResult<?, byte[]> getNotifyUpdate();

    public abstract removeTask getRemoveTask();

    public abstract BindingFailedResolution getBindingFailure();

    public abstract String getName();
}

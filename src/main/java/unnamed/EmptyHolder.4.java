package unnamed;

class EmptyHolder {
    public EmptyHolder() {
    }
}

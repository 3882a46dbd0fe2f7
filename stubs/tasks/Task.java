package tasks;

/**
 * Stands in for Play services' Task with its TaskCompletionSource: completes once, with success or
 * with an exception.
 */
public final class Task {

    private boolean complete;

    private Exception exception;

    public boolean isComplete() {
        return complete;
    }

    public Exception getException() {
        return exception;
    }

    public void setResult() {
        complete = true;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
    }
}

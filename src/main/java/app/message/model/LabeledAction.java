/*
 * Pairs an Action with a display label in public mutable fields. The constructor accepts either
 * value as null, and the getters return them unchanged.
 */
package app.message.model;

public class LabeledAction {
    public Action action;

    public String label;

    public LabeledAction(Action action, String label) {
        this.action = action;
        this.label = label;
    }

    public Action getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }
}

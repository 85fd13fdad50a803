import java.util.Stack;
import java.util.Vector;

/**
 * Builds the tree of an expression from the parser's node list, in which every operator
 * follows its operands.
 */
public class TreeBuilder {
    OpNode root;

    void build(Vector nodes) {
        Stack stack = new Stack();
        for (int i = 0; i < nodes.size(); i++) {
            OpNode node = (OpNode) nodes.elementAt(i);
            // the bracket marks only group what the order of the list already groups
            if (node.type >= 16 && node.type <= 18) continue;
            if (node.operands() == 2) node.right = (OpNode) stack.pop();
            if (node.operands() >= 1) node.left = (OpNode) stack.pop();
            stack.push(node);
        }
        root = (OpNode) stack.pop();
    }
}

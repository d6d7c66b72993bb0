/*
 * A tree node whose parent is fixed at construction and whose level can be changed. A null parent
 * is accepted, and getParent then returns null.
 */
package unnamed;

public class LevelNode {
	private final LevelNode parent;
	private int level;
	static final int TYPE_1001 = 1001;
	static final int TYPE_1002 = 1002;
	static final int TYPE_1003 = 1003;
	static final int TYPE_1004 = 1004;
	static final int TYPE_1005 = 1005;
	
	public LevelNode(LevelNode parent, int level) {
		this.parent = parent;
		this.level = level;
	}
	
	public LevelNode getParent() {
		return parent;
	}
	
	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
}

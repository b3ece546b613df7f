// Stand-in for Minecraft's net.minecraft.util.ProblemReporter: only what the mod uses.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {
        public ProblemReporter forChild(PathElement child) { return this; }
        public void report(Problem problem) {}
    };
    ProblemReporter forChild(PathElement child);
    void report(Problem problem);

    interface PathElement { String get(); }
    interface Problem { String description(); }

}

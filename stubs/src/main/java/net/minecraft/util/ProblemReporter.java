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

    class ScopedCollector implements ProblemReporter, AutoCloseable {
        private final java.util.List<String> problems = new java.util.ArrayList<>();
        public ScopedCollector() {}
        public ScopedCollector(Object logger) {}
        public ScopedCollector(PathElement root, Object logger) {}
        public ProblemReporter forChild(PathElement child) { return this; }
        public void report(Problem problem) { problems.add(problem.description()); }
        public boolean isEmpty() { return problems.isEmpty(); }
        public String getReport() { return String.join("\n", problems); }
        public void close() {}
    }
}

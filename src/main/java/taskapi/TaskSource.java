package taskapi;

// The same completion source under the name DispatchAdapter uses.
public class TaskSource extends tasks.TaskSource {
}

package resume;

/**
 * What a task resumes when it is done.
 */
public interface ResumeHandle {
}

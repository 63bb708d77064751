"""Links every source file of src/main/java and stubs/ that is not on tools/left-out.txt into target/build-src."""
import os
import shutil

ROOTS = ['src/main/java', 'stubs']
OUT = 'target/build-src'
left_out = {line.strip() for line in open('tools/left-out.txt') if line.strip() and not line.startswith('#')}
shutil.rmtree(OUT, ignore_errors=True)
for root in ROOTS:
    for folder, _, files in os.walk(root):
        for name in files:
            path = os.path.join(folder, name)
            if path in left_out or not name.endswith(('.kt', '.java')):
                continue
            dest = os.path.join(OUT, root.replace('/', '_'), os.path.relpath(path, root))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.link(path, dest)
